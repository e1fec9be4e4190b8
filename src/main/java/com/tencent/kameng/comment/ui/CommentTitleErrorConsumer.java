package com.tencent.kameng.comment.ui;

class CommentTitleErrorConsumer implements b.a.d.e<Throwable> {

    final CommentItemBindConsumer parent;

    CommentTitleErrorConsumer(CommentItemBindConsumer parent) {
        this.parent = parent;
    }

    @Override
    public void a(Throwable throwable) {
        parent.activity.mTitleTxt.setText("评论");
    }
}
