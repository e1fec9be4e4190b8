package com.tencent.kameng.comment.list.model;

import b.a.k_2;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.NetworkConfig;
import com.tencent.kameng.comment.CommentApi;
import com.tencent.kameng.comment.list.CommentListUtils;
import com.tencent.kameng.comment.model.MainThreadTransformer;
import com.tencent.kameng.oauth.login.LoginService;
import com.tencent.kameng.oauth.login.OauthProvider;
import com.tencent.kameng.wxapi.WxApiManager;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;

class NextPageCall implements java.util.concurrent.Callable<b.a.o<? extends CommentPage>> {
    final CommentSource owner;

    NextPageCall(CommentSource owner) {
        this.owner = owner;
    }

    @Override
    public b.a.o<? extends CommentPage> call() {
        return fetchNextPage();
    }

    public b.a.o<? extends CommentPage> fetchNextPage() {
        if (!owner.hasMore) {
            return k_2.c();
        }
        ServiceProvider sp = ServiceRegistry.getInstance().findComponent(ServiceProvider.class);
        LoginService service = ServiceRegistry.getInstance()
                .findComponent(LoginService.class);
        OauthProvider bean = service.getCurrentProvider();
        return sp.getService(NetworkConfig.getBaseUrl(), FetchPolicy.IMMEDIATE)
                .a(CommentApi.class)
                .getArticleComments(owner.target, "117", "o", owner.firstCursor, "1", 10, 2, 0,
                        0, CommentListUtils.getWxOpenId(bean), CommentListUtils.getWxAccessToken(bean), WxApiManager.appId, CommentListUtils.getWxLoginType(bean))
                .a(new MainThreadTransformer())
                .a(b.a.j.a_2.b())
                .c(new NextPageMapper(this));
    }
}
