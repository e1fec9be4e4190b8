/*
 * Handles each page from the refresh stream. It redraws all rows, publishes the page total as the
 * count, and makes a returned top comment both the header and the publisher's reply target. It
 * then picks the footer state from the two model flags. With rows loaded, both flags give LIST,
 * only isRefreshing gives LIST_NO_MORE, only hasMore gives LIST_NO_PRE, and neither gives
 * LIST_NO_FETCH. With no rows it gives EMPTY.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

import com.tencent.kameng.comment.list.model.CommentPage;

class FirstLoadSuccessConsumer implements Consumer<CommentPage> {
    final CommentListPresenter presenter;

    FirstLoadSuccessConsumer(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CommentPage commentPage) {
        presenter.adapter.notifyDataSetChanged();
        presenter.countSubject.onNext(commentPage.total);
        //是否存在第一条评论
        if (commentPage.topComment != null) {
            presenter.publisher.initReply(presenter.targetId, presenter.commentId, commentPage.topComment.userInfo, presenter.parentId);
            presenter.itemSubject.onNext(commentPage.topComment);
        }
        if (presenter.listModel.getCount() != 0) {
            if (presenter.listModel.hasMore() && presenter.listModel.isRefreshing()) {
                presenter.stateSubject.onNext(CommentListView.LIST);
            } else if (presenter.listModel.isRefreshing()) {
                presenter.stateSubject.onNext(CommentListView.LIST_NO_MORE);
            } else if (presenter.listModel.hasMore()) {
                presenter.stateSubject.onNext(CommentListView.LIST_NO_PRE);
            } else {
                presenter.stateSubject.onNext(CommentListView.LIST_NO_FETCH);
            }
        } else {
            presenter.stateSubject.onNext(CommentListView.EMPTY);
        }

    }
}
