/*
 * Handles item events from the comment list. An event at position 3 opens another
 * CommentListActivity for that item's target and comment id, passing the current uin along;
 * position 2 and any other position start nothing.
 */
package com.tencent.kameng.comment.ui;

import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.comment.list.model.CommentItem;

class CommentItemClickConsumer implements io.reactivex.functions.Consumer<CommentRecyclerAdapter> {

    final CommentListActivity activity;

    CommentItemClickConsumer(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(CommentRecyclerAdapter adapter) {
        if (adapter.position == 3) {
            String targetId0 = ((CommentItem)adapter.item).target;
            String commentId0 = adapter.item.getCommentId();
            CommentListActivity.startIntent(activity, targetId0, activity.uin, commentId0);
        } else if (adapter.position == 2) {
        }
    }
}
