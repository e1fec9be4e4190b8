package com.tencent.kameng.comment.ui;

class IgnoreErrorConsumer implements b.a.d.e<Throwable> {

    final CommentListActivity activity;

    IgnoreErrorConsumer(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Throwable throwable) {
        // errors are ignored
    }
}
