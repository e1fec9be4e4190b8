package com.tencent.kameng.comment.ui;

import android.text.TextUtils;

import b.a.k_2;

import com.tencent.kameng.comment.list.auth.TokenRefreshTransformer;
import com.tencent.kameng.comment.model.pojo.Comment;

class PublishFunction implements b.a.d.f {

    final CommentListActivity activity;

    PublishFunction(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a(Object event) {
        return publishComment(event);
    }

    public b.a.o<Comment.KamengPublish> publishComment(Object event) {
        if (TextUtils.isEmpty(activity.mContentTxt.getText().toString())) {
            return k_2.c();
        }

        return activity.publisher.publish(activity.mContentTxt.getText().toString())
                .a(b.a.a.b.a_2.a())
                .a(new TokenRefreshTransformer(activity))
                .b(new PublishSuccessConsumer(PublishFunction.this))
                .a(new PublishErrorConsumer(PublishFunction.this));
    }
}
