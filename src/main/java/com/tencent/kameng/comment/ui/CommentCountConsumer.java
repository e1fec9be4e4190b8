package com.tencent.kameng.comment.ui;

import com.tencent.kameng.comment.CommentFormatter;

class CommentCountConsumer implements b.a.d.e<Long> {

    final CommentItemBindConsumer parent;

    CommentCountConsumer(CommentItemBindConsumer parent) {
        this.parent = parent;
    }

    @Override
    public void a(Long aLong) {
        parent.activity.mTitleTxt.setText(
                CommentFormatter.formatCount(String.valueOf(aLong)) + "条评论");
    }
}
