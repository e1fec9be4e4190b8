package com.tencent.kameng.comment.list.view;

import android.text.TextUtils;

import io.reactivex.Observable;

import com.tencent.kameng.comment.list.auth.TokenRefreshTransformer;
import com.tencent.kameng.comment.model.pojo.Comment;

class PublishFunction implements io.reactivex.functions.Function {
    final CommentInputController publishController;

    PublishFunction(CommentInputController publishController) {
        this.publishController = publishController;
    }

    @Override
    public Object apply(Object o) {
        return publishComment(o);
    }

    public io.reactivex.ObservableSource<Comment.KamengPublish> publishComment(Object o) {
        return TextUtils.isEmpty(publishController.editText.getText().toString()) ? Observable.empty()
                : publishController.publisher.publish(publishController.editText.getText().toString())
                .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .a(new TokenRefreshTransformer(publishController.host.getActivity2()))
                .b(new PublishSuccessConsumer(this))
                .a(new PublishErrorConsumer(this));
    }
}
