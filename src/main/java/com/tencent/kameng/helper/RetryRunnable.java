/*
 * Runs on the UI thread when image preparation yields no media item. It closes the loading dialog
 * and, when a context exists, shows a failure view whose retry text restarts the publish.
 */
package com.tencent.kameng.helper;

import android.widget.TextView;

import com.tencent.kameng.widget.view.LoadingDialog;

class RetryRunnable implements Runnable {
    final DialogPublishCallback callback;

    RetryRunnable(DialogPublishCallback dialogPublishCallback) {
        this.callback = dialogPublishCallback;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
        if (this.callback.context != null) {
            TextView retryView = LoadingDialog.newInstance().showExpressionFail(this.callback.context, true);
            // When no failure view comes back, no retry listener is attached.
            if (retryView != null) {
                retryView.setOnClickListener(new RetryClickListener(this));
            }
        }
    }
}
