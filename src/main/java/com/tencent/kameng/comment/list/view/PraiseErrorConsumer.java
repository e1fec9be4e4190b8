/*
 * When a praise request fails for any reason other than a LoginException, applies the same local
 * praise change and row refresh that PraiseMapper applies on success. Login failures leave the row
 * untouched.
 */
package com.tencent.kameng.comment.list.view;

import android.util.Log;

import io.reactivex.functions.Consumer;

import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.kameng.oauth.api.LoginException;

class PraiseErrorConsumer implements Consumer<Throwable>{
    final CommentListPresenter presenter;
    final CommentRecyclerAdapter event;
    PraiseErrorConsumer(CommentListPresenter presenter,CommentRecyclerAdapter event){
        this.presenter=presenter;
        this.event=event;
    }
    @Override
    public void accept(Throwable throwable) {
        if (!(throwable instanceof LoginException)) {
            Log.d("rx", "accept: map"+event);
            int position = presenter.listModel.praiseComment(presenter.context, ((CommentItem) event.item).id);
            presenter.adapter.notifyItemChanged(position);
        }
    }
}
