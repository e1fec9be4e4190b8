/*
 * At the end of the praise chain, emits a CommentRecyclerAdapter event from the holder with code
 * 2.
 */
package com.tencent.kameng.comment.list.view;

import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;

class PraiseClickConsumer implements io.reactivex.functions.Consumer<Object> {
    final CommentHolder holder;

    PraiseClickConsumer(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Object o) {
        holder.emitEvent(new CommentRecyclerAdapter(holder, 2));
    }
}
