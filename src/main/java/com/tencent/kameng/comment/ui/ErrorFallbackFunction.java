package com.tencent.kameng.comment.ui;

import b.a.k_2;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.oauth.core.LoginException;
import com.tencent.kameng.oauth.core.LoginService;

class ErrorFallbackFunction implements b.a.d.f<Throwable, b.a.o<? extends CommentRecyclerAdapter>> {

    final CommentListActivity activity;
    final k_2 fallback;

    ErrorFallbackFunction(CommentListActivity activity, k_2 fallback) {
        this.activity = activity;
        this.fallback = fallback;
    }

    @Override
    public b.a.o<? extends CommentRecyclerAdapter> a(Throwable throwable) {
        // Not logged in: log in first, then continue with the original events
        return throwable instanceof LoginException ?
                k_2.a(ServiceRegistry.getInstance().findComponent(LoginService.class)
                                .login(activity)
                                .e().b(),
                        fallback)
                : k_2.b(throwable);
    }
}
