/*
 * Error callback that discards the throwable, so the stream ends quietly instead of reaching
 * RxJava's global error handler.
 */
package com.tencent.kameng.comment.ui;

class IgnoreErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    final CommentListActivity activity;

    IgnoreErrorConsumer(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        // errors are ignored
    }
}
