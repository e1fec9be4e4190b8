package com.tencent.kameng.comment.list.view;

import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;

class SecondSubCommentConsumer implements b.a.d.e<Object> {
    final SubCommentHolder holder;

    SecondSubCommentConsumer(SubCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(Object o) {
        holder.emitEvent(new CommentRecyclerAdapter(holder, 3));
    }
}
