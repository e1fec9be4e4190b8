/*
 * Process-wide holder of the QQ SDK client and listener for its authorization callbacks.
 * onComplete, onError and onCancel publish an AuthResult on one PublishProcessor. From it,
 * getLoginObservable derives successful logins as QQOauthInfo and getFailureObservable the
 * cancelled or failed ones. login starts the SDK login lazily on subscription and merges in the
 * failure stream, and both derived streams are built once and reused.
 */
package com.tencent.kameng.qqapi;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observable;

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
  /**
   * LoginCallable also passes this instance to the SDK as the login listener, so callbacks land
   * here.
   */
  static QQAuthManager instance;
  private Observable<QQOauthInfo> loginObservable;
  private Observable<AuthResult> failureObservable;
  private Observable<AuthResult> cachedFailureObservable;
  /**
   * A PublishProcessor keeps no history: a result reaches only streams subscribed when the
   * callback fires, so listeners must subscribe before the user finishes the login.
   */
  private io.reactivex.processors.PublishProcessor<AuthResult> authResultEvents;
  private Activity activity;

  private QQAuthManager(Context context) {
    // An exception while creating the SDK client or logging out is ignored, so construction
    // continues and the event processor below is still created.
    try {
      tencentAuth = Tencent.createInstance(appId, context);
      tencentAuth.logout(context);
    } catch (Exception e) {
    }

    authResultEvents = io.reactivex.processors.PublishProcessor.create();
  }

  public static QQAuthManager getInstance(Context context) {
    if (instance == null) {
      // Created lazily on the first call, from the application context rather than the caller's.
      instance = new QQAuthManager(context.getApplicationContext());
    }
    return instance;
  }

  @Override
  public void onComplete(Object o) {
    // Anything other than a JSONObject, including null, counts as a failure.
    if (o == null || !(o instanceof JSONObject)) {
      authResultEvents.onNext(new AuthResult(AuthResult.ResultType.FAIL, null));
      return;
    }
    JSONObject json = (JSONObject) o;
    if (!json.has("access_token")) {
      authResultEvents.onNext(new AuthResult(AuthResult.ResultType.FAIL, null));
      return;
    }

    // access_token is checked above, but a missing expires_in or openid throws here and is
    // reported as FAIL. Example: {access_token:a, expires_in:b, openid:c} yields SUCCESS carrying
    // those three values.
    try {
      QQInfo qqInfo = new QQInfo();
      qqInfo.setAccessToken(json.getString("access_token"));
      qqInfo.setExpires_in(json.getString("expires_in"));
      qqInfo.setOpenid(json.getString("openid"));
      authResultEvents.onNext(new AuthResult(AuthResult.ResultType.SUCCESS, qqInfo));
    } catch (Exception e) {
      authResultEvents.onNext(new AuthResult(AuthResult.ResultType.FAIL, null));
    }
  }

  @Override
  public void onError(UiError error) {
    authResultEvents.onNext(new AuthResult(AuthResult.ResultType.FAIL, null));
  }

  @Override
  public void onCancel() {
    authResultEvents.onNext(new AuthResult(AuthResult.ResultType.CANCEL, null));
    // The activity passed to the latest login call is closed when the user cancels.
    if (activity != null) {
      activity.finish();
    }
  }

  public Observable<QQOauthInfo> login(Activity activity) {
    // Remembered so onCancel can finish it.
    this.activity = activity;
    // The deferred part triggers the SDK login at subscribe time and completes empty; failures are
    // mapped to empty too, so the merged stream never emits an item.
    return Observable.merge(Observable.defer(new LoginCallable(this, activity)),
        getFailureObservable().flatMap(new ResultToEmptyMapper(this)));
  }

  public Observable<AuthResult> getFailureObservable() {
    if (cachedFailureObservable == null) {
      cachedFailureObservable = createFailureObservable();
    }
    return cachedFailureObservable;
  }

  public Observable<QQOauthInfo> getLoginObservable() {
    if (loginObservable == null) {
      // Only SUCCESS results are mapped to QQOauthInfo; share lets every subscriber reuse one
      // subscription to the processor.
      loginObservable =
          authResultEvents.onBackpressureBuffer().filter(new SuccessPredicate(this)).toObservable()
              .map(new ResultToOauthInfoMapper(this)).share();
    }
    return loginObservable;
  }

  private Observable<AuthResult> createFailureObservable() {
    if (failureObservable == null) {
      failureObservable = authResultEvents.onBackpressureBuffer()
          .filter(new FailurePredicate(this)).toObservable();
    }
    return failureObservable;
  }
}
