/*
 * Handles each page from the loadMore stream by redrawing all rows and mapping the model's two
 * flags to a footer state. Unlike FirstLoadSuccessConsumer, it never reports EMPTY or a count. For
 * example, hasMore true with isRefreshing false gives LIST_NO_PRE even when no rows exist.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

import com.tencent.kameng.comment.list.model.CommentPage;

class LoadSuccessConsumer implements Consumer<CommentPage> {
    final CommentListPresenter presenter;
    LoadSuccessConsumer(CommentListPresenter presenter){
        this.presenter=presenter;
    }
    @Override
    public void accept(CommentPage commentPage) {
        presenter.adapter.notifyDataSetChanged();
        if (presenter.listModel.hasMore() && presenter.listModel.isRefreshing()) {
            presenter.stateSubject.onNext(CommentListView.LIST);
        } else if (presenter.listModel.isRefreshing()) {
            presenter.stateSubject.onNext(CommentListView.LIST_NO_MORE);
        } else if (presenter.listModel.hasMore()) {
            presenter.stateSubject.onNext(CommentListView.LIST_NO_PRE);
        } else {
            presenter.stateSubject.onNext(CommentListView.LIST_NO_FETCH);
        }
    }
}
