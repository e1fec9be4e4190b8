package com.tencent.kameng.comment.ui.publish;

import android.text.TextUtils;

import b.a.k_2;
import b.a.o;

import com.tencent.kameng.comment.list.auth.TokenRefreshTransformer;
import com.tencent.kameng.comment.model.pojo.Comment;

class CommentPoster implements b.a.d.f {
    final CommentPublishDialog owner;

    CommentPoster(CommentPublishDialog owner) {
        this.owner = owner;
    }

    @Override
    public Object a(Object o) {
        return postComment(o);
    }

    public o<Comment.KamengPublish> postComment(Object event) {
        return TextUtils.isEmpty(owner.contentEditText.getText().toString()) ? k_2.c() :
                owner.publisher.publish(owner.contentEditText.getText().toString())
                .a(b.a.a.b.a_2.a())
                .a(new TokenRefreshTransformer(owner.host.getHostActivity()))
                .b(new PublishSuccessHandler(this))
                .a(new PublishErrorHandler(this));
    }
}
