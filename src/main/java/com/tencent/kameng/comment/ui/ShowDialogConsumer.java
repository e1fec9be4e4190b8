package com.tencent.kameng.comment.ui;

class ShowDialogConsumer implements b.a.d.e<Object> {

    final CommentListActivity activity;

    ShowDialogConsumer(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object event) {
        activity.showInputDialog();
    }
}
