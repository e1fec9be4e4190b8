/*
 * Uses the same comment-id check as HeadItemConsumer. A matching item is bound to the list's head
 * view holder and shown; otherwise the head is hidden without being rebound, so it keeps its last
 * bound item.
 */
package com.tencent.kameng.comment.list.view;

import android.view.View;

import io.reactivex.functions.Consumer;

import com.tencent.kameng.comment.list.CommentListUtils;
import com.tencent.kameng.comment.list.model.CommentItem;

class HeadVisibilityConsumer implements Consumer<CommentItem> {
    final CommentListView commentList;

    HeadVisibilityConsumer(CommentListView commentList) {
        this.commentList = commentList;
    }

    @Override
    public void accept(final CommentItem commentItem) {
        if (CommentListUtils.hasCommentId(commentItem)) {
            commentList.headViewHolder.bind(commentItem);
            commentList.headViewHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            commentList.headViewHolder.itemView.setVisibility(View.GONE);
        }
    }
}
