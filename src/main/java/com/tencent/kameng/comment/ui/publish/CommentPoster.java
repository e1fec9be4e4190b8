/*
 * Turns each send-button click into a publish request. When the text box is empty it returns an
 * empty Observable, so nothing is sent and no handler runs. Otherwise it publishes the current
 * text, applies token refresh, and passes the result to the success and error handler classes.
 */
package com.tencent.kameng.comment.ui.publish;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.tencent.kameng.comment.list.auth.TokenRefreshTransformer;
import com.tencent.kameng.comment.model.pojo.Comment;

class CommentPoster implements io.reactivex.functions.Function {
    final CommentPublishDialog owner;

    CommentPoster(CommentPublishDialog owner) {
        this.owner = owner;
    }

    /**
     * Raw Function entry that flatMap calls once per accepted click; the click event itself is
     * ignored.
     */
    @Override
    public Object apply(Object o) {
        return postComment(o);
    }

    public ObservableSource<Comment.KamengPublish> postComment(Object event) {
        // observeOn is placed ahead of the token step and both handlers, so they run on the main
        // thread, where they change views and show toasts.
        return TextUtils.isEmpty(owner.contentEditText.getText().toString()) ? Observable.empty() :
                owner.publisher.publish(owner.contentEditText.getText().toString())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(new TokenRefreshTransformer<Comment.KamengPublish>(owner.host.getHostActivity()))
                .doOnNext(new PublishSuccessHandler(this))
                .doOnError(new PublishErrorHandler(this));
    }
}
