/*
 * Shows a centred toast with the activity's net_work string when a post-detail request finds no
 * network; CommentPostCallback runs it on the UI thread.
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class CommentNetErrorToaster implements Runnable {
    final CommentPostCallback callback;

     CommentNetErrorToaster(CommentPostCallback commentPostCallback) {
        this.callback = commentPostCallback;
    }

    @Override
    public void run() {
        TipsToast.showCenter(this.callback.activity.getResources().getString(R.string.net_work));
    }
}
