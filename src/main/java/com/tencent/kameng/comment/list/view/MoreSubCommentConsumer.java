/*
 * On a click on the more-replies link, emits a CommentRecyclerAdapter event from the holder with
 * code 3.
 */
package com.tencent.kameng.comment.list.view;

import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;

class MoreSubCommentConsumer implements io.reactivex.functions.Consumer<Object> {
    final SubCommentHolder holder;

    MoreSubCommentConsumer(SubCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Object o) {
        holder.emitEvent(new CommentRecyclerAdapter(holder, 3));
    }
}
