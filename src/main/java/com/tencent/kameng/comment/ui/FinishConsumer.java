/*
 * Closes the activity on any received event; CommentListActivity feeds it throttled back-button
 * clicks.
 */
package com.tencent.kameng.comment.ui;

class FinishConsumer implements io.reactivex.functions.Consumer<Object> {

    final CommentListActivity activity;

    FinishConsumer(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object event) {
        activity.finish();
    }
}
