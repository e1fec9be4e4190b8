/*
 * A one-shot countdown that closes the given PopupWindow once the time runs out; ticks are
 * ignored, and nothing happens until start() is called.
 */
package com.tencent.kameng.helper;

import android.os.CountDownTimer;
import android.widget.PopupWindow;

class PopupDismissTimer extends CountDownTimer {
    final PopupWindow popup;
    final UploadDialog uploadDialog;

    PopupDismissTimer(UploadDialog dialog, long millsInFuture, long step, PopupWindow popup) {
        super(millsInFuture, step);
        this.uploadDialog = dialog;
        this.popup = popup;
    }

    @Override
    public void onTick(long millsUntilFinished) {
    }

    @Override
    public void onFinish() {
        this.popup.dismiss();
    }
}
