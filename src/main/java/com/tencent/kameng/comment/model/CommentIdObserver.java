package com.tencent.kameng.comment.model;

import b.a.q;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.log.core.Logger;

class CommentIdObserver implements q {
    final CommentIdManager manager;

    CommentIdObserver(CommentIdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(b.a.b.b_2 disposable) {

    }

    @Override
    public void a_(Object o) {
        updateCommentId((Comment.User) o);
    }

    public void updateCommentId(Comment.User user) {
        manager.commentId = user.data.userid;
    }

    @Override
    public void a(Throwable e) {
        ServiceRegistry.getInstance().findComponent(Logger.class)
                .log(5, "comment", "fail to fetch commentid");
    }

    @Override
    public void d_() {

    }
}
