package com.tencent.kameng.comment.publish.request;

import b.a.k_2;
import b.a.o;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.comment.model.KamengRespTransformer;
import com.tencent.kameng.comment.publish.PublishException;
import com.tencent.kameng.oauth.core.LoginException;
import com.tencent.kameng.oauth.core.LoginService;

import java.util.concurrent.Callable;

class OauthRequestCall implements Callable {

    final PublishRequests.PublishBaseRequest request;

    OauthRequestCall(PublishRequests.PublishBaseRequest request) {
        this.request = request;
    }

    @Override
    public o call() {
        LoginService auth = ServiceRegistry.getInstance().findComponent(LoginService.class);
        k_2 fromServer;

        if ((auth.isLogin("qq_login") || auth.isLogin("wx_login"))) {

            if (!request.isValid()) {
                fromServer = k_2.b(new PublishException("param error"));
            } else {
                request.applyOauth(auth);
                fromServer = request.createObservable()
                        .a(new KamengRespTransformer());
            }
        } else {
            fromServer = k_2.b(new LoginException("no oauth"));
        }

        return fromServer;
    }

}
