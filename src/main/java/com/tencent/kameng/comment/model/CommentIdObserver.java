/*
 * Receives Comment.User results from both of CommentIdManager's subscriptions and copies
 * data.userid into the manager's commentId; a failure is only logged at level 5 under the comment
 * tag.
 */
package com.tencent.kameng.comment.model;

import io.reactivex.Observer;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.logging.api.Logger;

class CommentIdObserver implements Observer {
    final CommentIdManager manager;

    CommentIdObserver(CommentIdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public void onNext(Object o) {
        updateCommentId((Comment.User) o);
    }

    public void updateCommentId(Comment.User user) {
        manager.commentId = user.data.userid;
    }

    @Override
    public void onError(Throwable e) {
        ServiceRegistry.getInstance().findComponent(Logger.class)
                .log(5, "comment", "fail to fetch commentid");
    }

    @Override
    public void onComplete() {

    }
}
