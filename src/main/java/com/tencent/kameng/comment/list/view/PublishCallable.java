/*
 * Deferred work for actionItemUpdates. When subscribed, it points the presenter's publisher at the
 * tapped comment, using the comment's target, id and author plus the presenter's parentId, then
 * emits the same event once, so the next reply goes to that comment.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.kameng.widget.recyclerview.ItemEvent;

import java.util.concurrent.Callable;

class PublishCallable implements Callable {
    final CommentListPresenter presenter;
    final CommentRecyclerAdapter event;
    PublishCallable(CommentListPresenter presenter,CommentRecyclerAdapter event){
        this.presenter=presenter;
        this.event=event;
    }
    @Override
    public Object call() {
        return publishComment();
    }

    public ObservableSource<? extends ItemEvent> publishComment() {
        presenter.publisher.initReply(((CommentItem) event.item).target, ((CommentItem) event.item).id, ((CommentItem) event.item).userInfo, presenter.parentId);
        return Observable.just(event);
    }
}
