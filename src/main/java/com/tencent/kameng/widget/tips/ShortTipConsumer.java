/*
 * Shows the given text in the shared tip toast with a long duration, keeping whatever gravity the
 * toast had last.
 */
package com.tencent.kameng.widget.tips;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

final class ShortTipConsumer implements Consumer<String> {
    @Override
    public void accept(String s) {
        TipsToast.tipsText.setText(s);
        TipsToast.toast.setDuration(Toast.LENGTH_LONG);
        TipsToast.toast.show();
    }
}
