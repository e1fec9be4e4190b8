package com.tencent.kameng.comment.list.view;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.oauth.service.LoginService;

class LoginFunction implements b.a.d.f {
    final CommentHolder holder;

    LoginFunction(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object a(Object o) {
        return loginObservable(o);
    }

    public b.a.o<?> loginObservable(Object o) {
        LoginService loginService = ServiceRegistry.getInstance().findComponent(LoginService.class);
        return loginService.requireLogin(holder.itemView.getContext());
    }
}
