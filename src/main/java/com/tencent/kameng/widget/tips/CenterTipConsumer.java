/*
 * Shows the given text in the shared tip toast, centered on screen and with a long duration; the
 * gravity stays set on the shared toast for later calls.
 */
package com.tencent.kameng.widget.tips;

import android.view.Gravity;
import android.widget.Toast;

import io.reactivex.functions.Consumer;

final class CenterTipConsumer  implements Consumer<String>{
    @Override
    public void accept(String s) {
        TipsToast.tipsText.setText(s);
        TipsToast.toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        TipsToast.toast.setDuration(Toast.LENGTH_LONG);
        TipsToast.toast.show();
    }
}
