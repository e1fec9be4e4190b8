/*
 * Passes only the RxBus publish events meant for this list: the event's commentId must equal the
 * presenter's targetId. A null commentId throws instead of being skipped.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Predicate;

import com.tencent.kameng.comment.list.auth.CommentHelper;

class TargetMatchPredicate implements Predicate<CommentHelper> {
    final CommentListPresenter presenter;
    TargetMatchPredicate(CommentListPresenter presenter){
        this.presenter=presenter;
    }
    @Override
    public boolean test(CommentHelper commentHelper) {
        return commentHelper.commentId.equals(presenter.targetId);
    }
}
