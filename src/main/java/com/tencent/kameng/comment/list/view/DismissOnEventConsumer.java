/*
 * Dismisses the publish dialog on any event; it is bound to throttled back-button clicks, and
 * dismiss commits the text first.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

class DismissOnEventConsumer implements Consumer<Object> {
    final CommentPublishDialog dialog;

    DismissOnEventConsumer(CommentPublishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Object o) {
        dialog.dismiss();
    }
}
