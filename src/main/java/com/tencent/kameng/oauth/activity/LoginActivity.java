/*
 * Login screen with wx_login and qq_login buttons and a close button. A button click calls login
 * with its type. login subscribes to OauthManager.checkLogin, takes the first result on the main
 * thread and passes it, or any error, to onLoginResult. On success it saves the login flag and
 * uin, sends a "success" broadcast, passes the launching intent to the Router and finishes with
 * RESULT_OK. On failure it only shows a toast.
 */
package com.tencent.kameng.oauth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.tencent.base.device.SpUtil;
import com.tencent.base.route.Router;
import com.tencent.kameng.R;
import com.tencent.kameng.kmapi.KamengOauthInfo;
import com.tencent.kameng.kmapi.KamengOauthProvider;
import com.tencent.kameng.oauth.OauthManager;
import com.tencent.kameng.oauth.api.OauthProvider;

/**
 * 登录页 (路由 "login_path"): 微信登录, QQ登录
 */
public class LoginActivity extends AppCompatActivity {

  /**
   * Subscription of the current login attempt; each attempt replaces it, and onDestroy disposes
   * it.
   */
  private Disposable loginTask;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    findViewById(R.id.login_wx).setOnClickListener(new LoginClickListener(this, "wx_login"));
    findViewById(R.id.login_qq).setOnClickListener(new LoginClickListener(this, "qq_login"));
    findViewById(R.id.ib_left).setOnClickListener(new CloseClickListener(this));
  }

  /**
   * 用 type 对应的方式登录, 结果回到 onLoginResult
   */
  final void login(String type) {
    // A second tap cancels the pending attempt, so only the latest attempt can reach
    // onLoginResult.
    if (loginTask != null) {
      loginTask.dispose();
    }
    // take(1) ends the subscription after the first emission, so onLoginResult runs at most once
    // per attempt.
    loginTask = OauthManager.getInstance().checkLogin(type)
        .take(1L)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new LoginResultHandler(this), new LoginErrorHandler(this));
  }

  final void onLoginResult(boolean success) {
    if (!success) {
      Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
      return;
    }
    // 记下登录状态和自己的 uin, 通知各页面刷新
    SpUtil.putBoolean(this, "isLogin", true);
    OauthProvider provider = OauthManager.getInstance().getCurrentProvider();
    if (provider instanceof KamengOauthProvider) {
      KamengOauthInfo info = ((KamengOauthProvider) provider).getInfo();
      // The uin is saved only when the data block carries info; otherwise login still completes
      // without it.
      if (info.getData().info != null) {
        SpUtil.putString(this, "uin", info.getData().info.uin);
      }
    }
    sendBroadcast(new Intent("success"));
    // 等待登录结果的路由请求 (需要登录的页面) 继续打开
    Router.getInstance().deliverResult(this, getIntent(), 0);
    // RESULT_OK lets a caller that used startActivityForResult see the success.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (loginTask != null) {
      loginTask.dispose();
    }
  }
}
