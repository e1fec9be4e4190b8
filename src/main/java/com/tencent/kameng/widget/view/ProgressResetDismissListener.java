/*
 * When its dialog is dismissed, sets the given progress bar back to zero out of the owner's
 * maxProgress, so the bar shows no progress after dismissal.
 */
package com.tencent.kameng.widget.view;

import android.content.DialogInterface;

import com.tencent.kameng.widget.circle.CustomCircleProgressBar;

class ProgressResetDismissListener implements DialogInterface.OnDismissListener {
    final LoadingDialog owner;
    final CustomCircleProgressBar progressBar;

    ProgressResetDismissListener(LoadingDialog owner, CustomCircleProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        progressBar.setProgress(0, owner.maxProgress);
    }
}
