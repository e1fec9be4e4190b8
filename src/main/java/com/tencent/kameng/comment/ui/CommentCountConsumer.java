/*
 * Shows a received reply count in the list title, formatted by CommentFormatter.formatCount with
 * the "条评论" suffix appended, reaching the activity through the parent bind consumer.
 */
package com.tencent.kameng.comment.ui;

import com.tencent.kameng.comment.CommentFormatter;

class CommentCountConsumer implements io.reactivex.functions.Consumer<Long> {

    final CommentItemBindConsumer parent;

    CommentCountConsumer(CommentItemBindConsumer parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Long aLong) {
        parent.activity.mTitleTxt.setText(
                CommentFormatter.formatCount(String.valueOf(aLong)) + "条评论");
    }
}
