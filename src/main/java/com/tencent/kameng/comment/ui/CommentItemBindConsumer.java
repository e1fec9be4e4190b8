/*
 * Updates the screen each time the presenter emits the current CommentItem. For an item that has a
 * comment id, it sets the detail title and restores the publisher's hint and draft into the input
 * field. Otherwise it subscribes to the reply count stream, which sets the title through
 * CommentCountConsumer or falls back through CommentTitleErrorConsumer on error.
 */
package com.tencent.kameng.comment.ui;

import android.arch.lifecycle.Lifecycle;

import com.tencent.kameng.comment.list.CommentListUtils;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.rxcommond.Live;

class CommentItemBindConsumer implements io.reactivex.functions.Consumer<CommentItem> {

    final CommentListActivity activity;

    CommentItemBindConsumer(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(CommentItem item) {
        if (CommentListUtils.hasCommentId(item)) {
            activity.mTitleTxt.setText("评论详情");
            activity.mContentTxt.setHint(activity.presenter.getPublisher().getHint());
            activity.mContentTxt.setText(activity.presenter.getPublisher().getDraftText());
        } else {
            // Every such item starts a new count subscription, and each one lasts until the
            // activity reaches DESTROYED.
            activity.presenter.getReplyCountStream()
                    .compose(Live.bindUntil(activity, Lifecycle.State.DESTROYED))
                    .subscribe(new CommentCountConsumer(CommentItemBindConsumer.this),
                            new CommentTitleErrorConsumer(CommentItemBindConsumer.this));
        }
    }
}
