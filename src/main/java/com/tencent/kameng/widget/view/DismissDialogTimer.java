/*
 * When the countdown ends, dismisses whatever dialog LoadingDialog's shared static reference holds
 * at that moment, if that dialog still exists and is showing. Ticks do nothing.
 */
package com.tencent.kameng.widget.view;

import android.app.Dialog;
import android.os.CountDownTimer;

class DismissDialogTimer extends CountDownTimer {
    final LoadingDialog owner;

    DismissDialogTimer(LoadingDialog owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (LoadingDialog.dialogRef != null && LoadingDialog.dialogRef.get() != null && ((Dialog) LoadingDialog.dialogRef.get()).isShowing()) {
            ((Dialog) LoadingDialog.dialogRef.get()).dismiss();
        }
    }
}
