/*
 * On a failed refresh, shows the error state only when the list holds no rows; with rows loaded
 * the list stays as it is.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

class LoadErrorConsumer implements Consumer<Throwable> {
    final CommentListPresenter presenter;
    LoadErrorConsumer(CommentListPresenter presenter){
        this.presenter=presenter;
    }
    @Override
    public void accept(Throwable throwable) {
        if (presenter.listModel.getCount() == 0) {
            presenter.stateSubject.onNext(CommentListView.ERROR);
        }
    }
}
