package com.tencent.kameng.qqapi;

import android.app.Activity;
import android.content.Context;

import b.a.k_2;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * qq 授权
 *
 */
public class QQAuthManager implements IUiListener {
  public static Tencent tencentAuth;
  public static String appId = "YOUR_QQ_APP_ID";
  static QQAuthManager instance;
  private k_2<QQOauthInfo> loginObservable;
  private k_2<AuthResult> failureObservable;
  private k_2<AuthResult> cachedFailureObservable;
  private b.a.i.b_2<AuthResult> authResultEvents;
  private Activity activity;

  private QQAuthManager(Context context) {
    try {
      tencentAuth = Tencent.createInstance(appId, context);
      tencentAuth.a(context);
    } catch (Exception e) {
    }

    authResultEvents = b.a.i.b_2.g();
  }

  public static QQAuthManager getInstance(Context context) {
    if (instance == null) {
      instance = new QQAuthManager(context.getApplicationContext());
    }
    return instance;
  }

  @Override
  public void onComplete(Object o) {
    if (o == null || !(o instanceof JSONObject)) {
      authResultEvents.c(new AuthResult(AuthResult.ResultType.FAIL, null));
      return;
    }
    JSONObject json = (JSONObject) o;
    if (!json.has("access_token")) {
      authResultEvents.c(new AuthResult(AuthResult.ResultType.FAIL, null));
      return;
    }

    try {
      QQInfo qqInfo = new QQInfo();
      qqInfo.setAccessToken(json.getString("access_token"));
      qqInfo.setExpires_in(json.getString("expires_in"));
      qqInfo.setOpenid(json.getString("openid"));
      authResultEvents.c(new AuthResult(AuthResult.ResultType.SUCCESS, qqInfo));
    } catch (Exception e) {
      authResultEvents.c(new AuthResult(AuthResult.ResultType.FAIL, null));
    }
  }

  @Override
  public void onError(UiError error) {
    authResultEvents.c(new AuthResult(AuthResult.ResultType.FAIL, null));
  }

  @Override
  public void onCancel() {
    authResultEvents.c(new AuthResult(AuthResult.ResultType.CANCEL, null));
    if (activity != null) {
      activity.finish();
    }
  }

  public k_2<QQOauthInfo> login(Activity activity) {
    this.activity = activity;
    return k_2.b(k_2.a(new LoginCallable(this, activity)),
        getFailureObservable().b(new ResultToEmptyMapper(this)));
  }

  public k_2<AuthResult> getFailureObservable() {
    if (cachedFailureObservable == null) {
      cachedFailureObservable = createFailureObservable();
    }
    return cachedFailureObservable;
  }

  public k_2<QQOauthInfo> getLoginObservable() {
    if (loginObservable == null) {
      loginObservable =
          authResultEvents.c().a(new SuccessPredicate(this)).e()
              .c(new ResultToOauthInfoMapper(this)).i();
    }
    return loginObservable;
  }

  private k_2<AuthResult> createFailureObservable() {
    if (failureObservable == null) {
      failureObservable = authResultEvents.c()
          .a(new FailurePredicate(this)).e();
    }
    return failureObservable;
  }
}
