package com.tencent.kameng.widget.tips;

import android.view.Gravity;
import android.widget.Toast;

import b.a.d.e;

final class CenterTipConsumer  implements e<String>{
    @Override
    public void a(String s) {
        TipsToast.tipsText.setText(s);
        TipsToast.toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        TipsToast.toast.setDuration(Toast.LENGTH_LONG);
        TipsToast.toast.show();
    }
}
