/*
 * Error handler for the item event stream. A LoginException is replaced by a stream that runs
 * LoginService.ensureLogin for the activity, drops its values and on completion continues with the
 * fallback events. Any other error, or a failure of ensureLogin, is passed on as an error.
 */
package com.tencent.kameng.comment.ui;

import io.reactivex.Observable;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.oauth.api.LoginException;
import com.tencent.kameng.oauth.api.LoginService;

class ErrorFallbackFunction implements io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource<? extends CommentRecyclerAdapter>> {

    final CommentListActivity activity;
    /**
     * In CommentListActivity this is the stream before share(), so resuming makes a new
     * subscription to the list's item events.
     */
    final Observable fallback;

    ErrorFallbackFunction(CommentListActivity activity, Observable fallback) {
        this.activity = activity;
        this.fallback = fallback;
    }

    @Override
    public io.reactivex.ObservableSource<? extends CommentRecyclerAdapter> apply(Throwable throwable) {
        // Not logged in: log in first, then continue with the original events
        return throwable instanceof LoginException ?
                Observable.concat(ServiceRegistry.getInstance().findComponent(LoginService.class)
                                .ensureLogin(activity)
                                .ignoreElements().toObservable(),
                        fallback)
                : Observable.error(throwable);
    }
}
