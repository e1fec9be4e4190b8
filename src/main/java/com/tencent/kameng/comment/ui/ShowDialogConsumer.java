/*
 * Opens the comment input dialog on any received event; the activity feeds it throttled clicks on
 * the input field.
 */
package com.tencent.kameng.comment.ui;

class ShowDialogConsumer implements io.reactivex.functions.Consumer<Object> {

    final CommentListActivity activity;

    ShowDialogConsumer(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object event) {
        activity.showInputDialog();
    }
}
