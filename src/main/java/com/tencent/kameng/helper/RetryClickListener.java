/*
 * Handles the retry button shown after image preparation fails. It closes any loading view and
 * calls publishPost again with the arguments kept in the failed callback. That starts a new
 * preparation with a new progress bar.
 */
package com.tencent.kameng.helper;

import android.view.View;

import com.tencent.kameng.widget.view.LoadingDialog;

class RetryClickListener implements View.OnClickListener {
    final RetryRunnable runnable;

    RetryClickListener(RetryRunnable retryRunnable) {
        this.runnable = retryRunnable;
    }

    @Override
    public void onClick(View view) {
        LoadingDialog.newInstance().dismiss2();
        HomeDialogs.publishPost(this.runnable.callback.context, this.runnable.callback.imageUrl, this.runnable.callback.title, this.runnable.callback.topicId, this.runnable.callback.type, this.runnable.callback.source, this.runnable.callback.from, this.runnable.callback.action, this.runnable.callback.pid, this.runnable.callback.content, this.runnable.callback.mode);
    }
}
