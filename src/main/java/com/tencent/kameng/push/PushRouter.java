package com.tencent.kameng.push;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.kameng.activity.splash.SplashActivity;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.helper.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送路由类
 *
 */
public final class PushRouter {
  /**
   * 注册接入信鸽服务
   *
   * @param applicationContext application
   */
  public static void register(Application applicationContext) {
    // XgPushWrapper.init applies the access id and key, then registers the device.
    XgPushWrapper.init(applicationContext, 2100292862L, "YOUR_XG_ACCESS_KEY");
  }

  /**
   * 处理通知栏消息点击的意图
   *
   * @param pushActivity push页面
   */
  static void handlePushActivity(PushActivity pushActivity) {
    XGPushClickedResult result = XgPushWrapper.handleActivityStarted(pushActivity);
    String customContent = result.getCustomContent();
    LogUtil.debug("xin_ge_push", String.format("custom content = %s", customContent));
    JSONObject json;
    try {
      json = new JSONObject(customContent);
      String routerUri = "";
      String type = json.getString("type");
      if ("30".equals(type)) {
        routerUri = "kameng://message_good?from=message";
      } else if ("40".equals(type)) {
        routerUri = "kameng://message_fans?from=message";
      } else if ("50".equals(type)) {
        routerUri = "kameng://message_comment?from=message";
      } else if ("100".equals(type)) {
        routerUri = "kameng://message_system?from=message";
      } else if ("200".equals(type)) {
        routerUri = json.getString("router_uri");
      }
      LogUtil.debug("xin_ge_push", String.format("router_uri = %s", routerUri));
      if (TextUtils.isEmpty(routerUri)) {
        return;
      }

      // With the main activity running, the push screen itself starts the target; otherwise the
      // URI goes to SplashActivity.startIntent instead.
      if (KamengApplication.isMainActivityRun) {
        PushNavigator.getInstance().openRouterUri(pushActivity, routerUri);
      } else {
        SplashActivity.startIntent(pushActivity, routerUri);
      }
    } catch (JSONException e) {
      LogUtil.error("xin_ge_push", e.toString());
    } finally {
      // Runs for every path through the try block, including a missing type field or an unknown
      // type, so the push screen is closed whether or not anything was opened.
      pushActivity.finish();
    }
  }
}
