/*
 * On a failed loadMore request, shows the empty state only when no rows are loaded, so an error
 * after earlier pages keeps the list on screen.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

class InitialLoadErrorConsumer implements Consumer<Throwable> {
    final CommentListPresenter presenter;

    InitialLoadErrorConsumer(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        if (presenter.listModel.getCount() == 0) {
            presenter.stateSubject.onNext(CommentListView.EMPTY);
        }
    }
}
