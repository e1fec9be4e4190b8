/*
 * Dismiss listener that calls refreshInput, so the input field and send icon show the publisher's
 * draft once the dialog closes.
 */
package com.tencent.kameng.comment.ui;

import com.tencent.kameng.comment.ui.publish.CommentPublishDialog;

class RefreshCallback implements CommentPublishDialog.DismissListener {

    final CommentListActivity activity;

    RefreshCallback(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.refreshInput();
    }
}
