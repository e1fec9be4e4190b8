package com.tencent.kameng.comment.ui;

class IntegerResultConsumer implements b.a.d.e<Integer> {

    final CommentListActivity activity;

    IntegerResultConsumer(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Integer result) {
        if (result == 0) {
        }
    }
}
