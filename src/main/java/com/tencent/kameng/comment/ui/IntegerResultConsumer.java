/*
 * Consumer attached to the presenter's keyboard stream, holding the owning activity and testing
 * each integer result against 0.
 */
package com.tencent.kameng.comment.ui;

class IntegerResultConsumer implements io.reactivex.functions.Consumer<Integer> {

    final CommentListActivity activity;

    IntegerResultConsumer(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer result) {
        if (result == 0) {
        }
    }
}
