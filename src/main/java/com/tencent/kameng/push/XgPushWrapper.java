/*
 * Thin static layer over the XG push SDK: init configures debug mode, access id and key, then
 * registers; getToken reads the SDK's stored token; handleActivityStarted returns the click result
 * for a notification-opened activity.
 */
package com.tencent.kameng.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

/**
 * 信鸽
 *
 */
public class XgPushWrapper {
  public static void init(Application context, long accessId, String xgKey) {
    XGPushConfig.enableDebug(context, false);      //关闭debug模式
    XGPushConfig.setAccessId(context, accessId);            //设置APP的AccessId
    XGPushConfig.setAccessKey(context, xgKey);       //设置APP的AccessKey
    // Registration comes last so it uses the id and key set above.
    XGPushManager.registerPush(context, new RegisterCallback());
  }

  public static String getToken(Context context) {
    return XGPushConfig.getToken(context);
  }

  public static XGPushClickedResult handleActivityStarted(Activity activity) {
    return XGPushManager.onActivityStarted(activity);
  }
}
