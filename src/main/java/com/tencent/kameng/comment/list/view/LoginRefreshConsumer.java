/*
 * Redraws every row each time the login provider stream emits, so all rows are bound again after a
 * login change.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

import com.tencent.kameng.oauth.api.OauthProvider;

class LoginRefreshConsumer implements Consumer<OauthProvider> {
   final CommentListPresenter presenter;
    LoginRefreshConsumer(CommentListPresenter presenter){
        this.presenter=presenter;
    }
    @Override
    public void accept(OauthProvider oauthProvider) {
        presenter.adapter.notifyDataSetChanged();
    }
}
