/*
 * Turns each OAuth login state into a stream of comment users, asking the owning manager for the
 * comment id when logged in and clearing it otherwise.
 */
package com.tencent.kameng.comment.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.oauth.api.OauthProvider;

class LoginStateMapper implements io.reactivex.functions.Function<OauthProvider, ObservableSource<Comment.User>> {
    final CommentIdManager owner;

    LoginStateMapper(CommentIdManager owner) {
        this.owner = owner;
    }

    @Override
    public ObservableSource<Comment.User> apply(OauthProvider oauthProvider) {
        if (oauthProvider.isLoggedIn()) {
            // A failed request ends as an empty stream rather than passing the error on.
            return owner.requestCommentId(oauthProvider).onErrorResumeNext(Observable.<Comment.User>empty());
        } else {
            // Logging out drops the stored id, so a stale id is not reused.
            owner.commentId = null;
            return Observable.empty();
        }
    }
}
