/*
 * Drops any throwable that reaches the second item-event subscription, so that subscription ends
 * without a report.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

class EmptyErrorConsumer implements Consumer<Throwable> {
    final CommentPublishDialog dialog;

    EmptyErrorConsumer(CommentPublishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Throwable throwable) {

    }
}
