/*
 * Turns a send click into a publish request for the field's current text. It adds a token refresh
 * step and runs the success and failure steps on the main thread.
 */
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
        // Empty text yields Observable.empty, so no request is sent; text of only spaces is not
        // empty to TextUtils.isEmpty and is published.
        return TextUtils.isEmpty(publishController.editText.getText().toString()) ? Observable.empty()
                : publishController.publisher.publish(publishController.editText.getText().toString())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(new TokenRefreshTransformer<Comment.KamengPublish>(publishController.host.getHostActivity()))
                .doOnNext(new PublishSuccessConsumer(this))
                .doOnError(new PublishErrorConsumer(this));
    }
}
