package com.tencent.kameng.comment.model;

import b.a.k_2;
import b.a.o;

import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.oauth.login.OauthProvider;

class LoginStateMapper implements b.a.d.f<OauthProvider, o<Comment.User>> {
    final CommentIdManager owner;

    LoginStateMapper(CommentIdManager owner) {
        this.owner = owner;
    }

    @Override
    public o<Comment.User> a(OauthProvider oauthProvider) {
        if (oauthProvider.isLogin()) {
            return owner.requestCommentId(oauthProvider);
        } else {
            owner.commentId = null;
            return k_2.c();
        }
    }
}
