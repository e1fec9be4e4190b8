/*
 * Deferred second half of OauthManager.ensureLogin, reached only when no provider is logged in. It
 * routes to the screen registered as login_path and returns the manager's provider stream, whose
 * first item ensureLogin's take(1) passes on.
 */
package com.tencent.kameng.oauth;

import android.content.Context;

import io.reactivex.ObservableSource;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.route.api.RouterApi;
import com.tencent.kameng.oauth.api.OauthProvider;

import java.util.concurrent.Callable;

class LoginFlowCallable implements Callable {
  final OauthManager manager;
  final Context context;

  LoginFlowCallable(OauthManager oauthManager, Context applicationContext) {
    this.manager = oauthManager;
    context = applicationContext;
  }

  @Override
  public Object call() {
    return login();
  }

  public ObservableSource<OauthProvider> login() {
    // open the login screen, then wait for the next logged-in provider
    ServiceRegistry.getInstance().findComponent(RouterApi.class)
        .createRequest(context, "login_path")
        .execute()
        .subscribe();
    // A PublishSubject does not replay, so only providers announced after this subscription reach
    // the caller.
    return manager.getProviderStream();
  }
}
