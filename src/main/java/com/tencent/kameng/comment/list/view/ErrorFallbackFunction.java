/*
 * Error recovery for the dialog's item-event stream. On a LoginException it returns a stream that
 * first runs LoginService.ensureLogin and drops its emissions, then resubscribes to the item
 * events. If the login fails, that error ends the stream. Any other error is passed on unchanged
 * to the subscriber's error handler.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.oauth.api.LoginException;
import com.tencent.kameng.oauth.api.LoginService;

class ErrorFallbackFunction implements Function<Throwable, ObservableSource<? extends CommentRecyclerAdapter>> {
    final CommentPublishDialog dialog;
    final Observable<CommentRecyclerAdapter> items;

    ErrorFallbackFunction(CommentPublishDialog dialog, Observable<CommentRecyclerAdapter> items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public ObservableSource<? extends CommentRecyclerAdapter> apply(Throwable throwable) {
        if (throwable instanceof LoginException) {
            return Observable.concat(ServiceRegistry.getInstance().findComponent(LoginService.class).ensureLogin(dialog.getActivity()).ignoreElements().<CommentRecyclerAdapter>toObservable(), items);
        }
        return Observable.error(throwable);
    }
}
