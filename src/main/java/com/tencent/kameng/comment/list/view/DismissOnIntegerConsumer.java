/*
 * Dismisses the publish dialog whatever integer the static subject emits, so one close click
 * closes each subscribed dialog.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

class DismissOnIntegerConsumer implements Consumer<Integer> {
    final CommentPublishDialog dialog;

    DismissOnIntegerConsumer(CommentPublishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Integer integer) {
        dialog.dismiss();
    }
}
