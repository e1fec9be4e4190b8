/*
 * Reacts to a failed comment load on the UI thread: a failure on the first page swaps the list for
 * an animated error view, while a later page arms a reload on the list's error footer.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

import com.tencent.kameng.R;

class CommentLoadErrorHandler implements Runnable {
    final CommentRequestCallback callback;

     CommentLoadErrorHandler(CommentRequestCallback commentRequestCallback) {
        this.callback = commentRequestCallback;
    }

    @Override
    public void run() {
        // pageIndex 0 means nothing is on screen yet, so the whole list is replaced by the error
        // view.
        if (this.callback.activity.pageIndex == 0) {
            this.callback.activity.canContentView.setVisibility(View.GONE);
            this.callback.activity.error.setVisibility(View.VISIBLE);
            this.callback.activity.animationView.setAnimation(R.raw.netwrok_error);
            this.callback.activity.animationView.playAnimation();
        } else {
            // Already loaded rows stay visible; CommentErrorReloadListener resumes paging when the
            // list widget requests a reload.
            this.callback.activity.canContentView.setOnNetWorkErrorListener(new CommentErrorReloadListener(this));
        }
    }
}
