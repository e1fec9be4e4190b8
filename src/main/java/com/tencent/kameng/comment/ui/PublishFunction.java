/*
 * Turns each send click into a publish of the current input text. Empty text gives an empty
 * stream; otherwise the publisher's stream is observed on the main thread, passed through
 * TokenRefreshTransformer and given success and failure side effects.
 */
package com.tencent.kameng.comment.ui;

import android.text.TextUtils;

import io.reactivex.Observable;

import com.tencent.kameng.comment.list.auth.TokenRefreshTransformer;
import com.tencent.kameng.comment.model.pojo.Comment;

class PublishFunction implements io.reactivex.functions.Function {

    final CommentListActivity activity;

    PublishFunction(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object event) {
        return publishComment(event);
    }

    public io.reactivex.ObservableSource<Comment.KamengPublish> publishComment(Object event) {
        // Empty text completes at once, so the activity's flatMap emits nothing for that click and
        // no request is made.
        if (TextUtils.isEmpty(activity.mContentTxt.getText().toString())) {
            return Observable.empty();
        }

        return activity.publisher.publish(activity.mContentTxt.getText().toString())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(new TokenRefreshTransformer(activity))
                .doOnNext(new PublishSuccessConsumer(PublishFunction.this))
                .doOnError(new PublishErrorConsumer(PublishFunction.this));
    }
}
