/*
 * Close-button handler: emits 0 on the static subject, which dismisses each publish dialog
 * subscribed to it, not only this one.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

class ResetSubjectConsumer implements Consumer<Object> {
    final CommentPublishDialog dialog;

    ResetSubjectConsumer(CommentPublishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Object o) {
        CommentPublishDialog.subject.onNext(0);
    }
}
