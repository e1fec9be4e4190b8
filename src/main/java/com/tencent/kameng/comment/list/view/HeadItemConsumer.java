/*
 * Updates the dialog header from the presenter's head item. An item with a comment id gets the
 * title 评论详情 (comment detail) and a visible back button. Otherwise the back button is hidden and
 * the title follows the reply-count stream. That stream is subscribed anew for each such item
 * until the dialog is destroyed.
 */
package com.tencent.kameng.comment.list.view;

import android.arch.lifecycle.Lifecycle;
import android.view.View;

import io.reactivex.functions.Consumer;

import com.tencent.kameng.comment.list.CommentListUtils;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.rxcommond.Live;

class HeadItemConsumer implements Consumer<CommentItem> {
    final CommentPublishDialog dialog;

    HeadItemConsumer(CommentPublishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(CommentItem commentItem) {
        if (CommentListUtils.hasCommentId(commentItem)) {
            dialog.topTips.setText("评论详情");
            dialog.backView.setVisibility(View.VISIBLE);
        } else {
            dialog.backView.setVisibility(View.GONE);
            dialog.presenter.getReplyCountStream().compose(Live.bindUntil(dialog, Lifecycle.State.DESTROYED)).subscribe(
                    new CountConsumer(this), new CountErrorConsumer(this));
        }
    }
}
