package com.tencent.kameng.comment.list.view;

import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;

class PraiseClickConsumer implements b.a.d.e<Object> {
    final CommentHolder holder;

    PraiseClickConsumer(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(Object o) {
        holder.emitEvent(new CommentRecyclerAdapter(holder, 2));
    }
}
