/*
 * Focuses the input when the presenter's keyboard stream emits 0, observed on the main thread;
 * other values are ignored.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

class StateChangeConsumer implements Consumer<Integer> {
    final CommentPublishDialog dialog;

    StateChangeConsumer(CommentPublishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Integer integer) {
        if (integer == 0) {
            dialog.controller.focusInput();
        }
    }
}
