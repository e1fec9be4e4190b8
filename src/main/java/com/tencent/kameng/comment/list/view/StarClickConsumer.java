/*
 * On a throttled row click, emits a CommentRecyclerAdapter event from the holder with code 1.
 */
package com.tencent.kameng.comment.list.view;

import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;

class StarClickConsumer implements io.reactivex.functions.Consumer<Object> {
    final CommentHolder holder;

    StarClickConsumer(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Object o) {
        holder.emitEvent(new CommentRecyclerAdapter(holder, 1));
    }
}
