package com.tencent.kameng.comment.ui;

class FinishConsumer implements b.a.d.e<Object> {

    final CommentListActivity activity;

    FinishConsumer(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object event) {
        activity.finish();
    }
}
