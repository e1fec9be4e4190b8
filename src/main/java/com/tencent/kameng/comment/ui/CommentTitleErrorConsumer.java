/*
 * When the reply count stream fails, sets the plain "评论" title instead of a count, reaching the
 * activity through the parent bind consumer.
 */
package com.tencent.kameng.comment.ui;

class CommentTitleErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    final CommentItemBindConsumer parent;

    CommentTitleErrorConsumer(CommentItemBindConsumer parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Throwable throwable) {
        parent.activity.mTitleTxt.setText("评论");
    }
}
