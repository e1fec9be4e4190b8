/*
 * Builds the stream for one publish request each time it is subscribed. It looks up the
 * LoginService and requires a "qq_login" or "wx_login" session, then checks the request with
 * isValid, copies the current account's credentials into it and returns its network stream wrapped
 * by KamengRespTransformer. Every failure is returned as an error stream, not thrown, so it
 * reaches the subscriber's error path.
 */
package com.tencent.kameng.comment.publish.request;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.comment.model.KamengRespTransformer;
import com.tencent.kameng.comment.publish.PublishException;
import com.tencent.kameng.oauth.api.LoginException;
import com.tencent.kameng.oauth.api.LoginService;

import java.util.concurrent.Callable;

class OauthRequestCall implements Callable {

    final PublishRequests.PublishBaseRequest request;

    OauthRequestCall(PublishRequests.PublishBaseRequest request) {
        this.request = request;
    }

    @Override
    public ObservableSource call() {
        LoginService auth = ServiceRegistry.getInstance().findComponent(LoginService.class);
        Observable fromServer;

        if ((auth.isLoggedIn("qq_login") || auth.isLoggedIn("wx_login"))) {

            if (!request.isValid()) {
                fromServer = Observable.error(new PublishException("param error"));
            } else {
                // applyOauth must run before createObservable, because the credential fields it
                // fills are read when the network call is built.
                request.applyOauth(auth);
                fromServer = request.createObservable()
                        .compose(new KamengRespTransformer());
            }
        } else {
            fromServer = Observable.error(new LoginException("no oauth"));
        }

        return fromServer;
    }

}
