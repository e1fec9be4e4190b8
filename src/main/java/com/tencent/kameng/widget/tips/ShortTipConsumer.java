package com.tencent.kameng.widget.tips;

import android.widget.Toast;

import b.a.d.e;

final class ShortTipConsumer implements e<String> {
    @Override
    public void a(String s) {
        TipsToast.tipsText.setText(s);
        TipsToast.toast.setDuration(Toast.LENGTH_LONG);
        TipsToast.toast.show();
    }
}
