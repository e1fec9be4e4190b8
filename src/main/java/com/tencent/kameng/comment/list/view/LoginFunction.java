/*
 * Swaps each praise click for LoginService.ensureLogin on the row's context, found through
 * ServiceRegistry.
 */
package com.tencent.kameng.comment.list.view;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.oauth.api.LoginService;

class LoginFunction implements io.reactivex.functions.Function {
    final CommentHolder holder;

    LoginFunction(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object apply(Object o) {
        return loginObservable(o);
    }

    public io.reactivex.ObservableSource<?> loginObservable(Object o) {
        // The service is looked up on every click, not cached.
        LoginService loginService = ServiceRegistry.getInstance().findComponent(LoginService.class);
        return loginService.ensureLogin(holder.itemView.getContext());
    }
}
