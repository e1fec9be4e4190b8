/*
 * Resets the share dialog's progress bar to zero out of the owner's maxProgress when that dialog
 * is dismissed. The body matches the expression dialog's listener.
 */
package com.tencent.kameng.widget.view;

import android.content.DialogInterface;

import com.tencent.kameng.widget.circle.CustomCircleProgressBar;

class ShareProgressDismissListener implements DialogInterface.OnDismissListener {
    final LoadingDialog owner;
    final CustomCircleProgressBar progressBar;

    ShareProgressDismissListener(LoadingDialog owner, CustomCircleProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        progressBar.setProgress(0, owner.maxProgress);
    }
}
