package com.tencent.kameng.comment.list.view;

import android.text.TextUtils;

import b.a.k_2;

import com.tencent.kameng.comment.list.auth.TokenRefreshTransformer;
import com.tencent.kameng.comment.model.pojo.Comment;

class PublishFunction implements b.a.d.f {
    final CommentInputController publishController;

    PublishFunction(CommentInputController publishController) {
        this.publishController = publishController;
    }

    @Override
    public Object a(Object o) {
        return publishComment(o);
    }

    public b.a.o<Comment.KamengPublish> publishComment(Object o) {
        return TextUtils.isEmpty(publishController.editText.getText().toString()) ? k_2.c()
                : publishController.publisher.publish(publishController.editText.getText().toString())
                .a(b.a.a.b.a_2.a())
                .a(new TokenRefreshTransformer(publishController.host.getActivity2()))
                .b(new PublishSuccessConsumer(this))
                .a(new PublishErrorConsumer(this));
    }
}
