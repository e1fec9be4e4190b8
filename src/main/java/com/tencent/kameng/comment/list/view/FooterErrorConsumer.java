/*
 * When the footer's source stream fails, sets the footer tips text to 加载失败 (load failed) and
 * leaves the icon unchanged.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

class FooterErrorConsumer implements Consumer<Throwable> {
    final CommentListView commentList;

    FooterErrorConsumer(CommentListView commentList) {
        this.commentList = commentList;
    }

    @Override
    public void accept(Throwable throwable) {
        commentList.footerTips.setText("加载失败");
    }
}
