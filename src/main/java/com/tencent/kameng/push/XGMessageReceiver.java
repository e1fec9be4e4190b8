/*
 * Receives callbacks from the XG push SDK. Registration, tag and pass-through message callbacks do
 * nothing, and notification clicks and clears are only logged; taps are routed by PushActivity and
 * PushRouter instead. When a notification is shown while the main activity is running, its type is
 * posted on the default EventBus as a TextHolder for any subscriber.
 */
package com.tencent.kameng.push;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.helper.LogUtil;
import com.tencent.kameng.holder.TextHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收信鸽SDK的推送回调
 *
 */
public class XGMessageReceiver extends XGPushBaseReceiver {
  /**
   * 注册信鸽的回调
   */
  @Override
  public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {

  }

  /**
   * 反注册信鸽的回调
   */
  @Override
  public void onUnregisterResult(Context context, int errorCode) {
  }

  /**
   * 设置标签的回调
   */
  @Override
  public void onSetTagResult(Context context, int errorCode, String tagName) {
  }

  /**
   * 删除标签的回调
   */
  @Override
  public void onDeleteTagResult(Context arg0, int errorCode, String tagName) {
  }

  /**
   * 通知被点击处理
   * 处理通知栏点击和通知栏清除的事件
   */
  @Override
  public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
    // A null context or message ends the callback without logging.
    if (context == null || message == null) {
      return;
    }
    String text = "";
    // Action type 0 is a click and 2 a clear; any other value leaves text empty, and that empty
    // string is still logged.
    if (message.getActionType() == 0L) {
      // 通知在通知栏被点击
      text = "通知被打开 :" + message;
    } else if (message.getActionType() == 2L) {
      // 通知被清除
      text = "通知被清除 :" + message;
    }

    LogUtil.debug("xin_ge_push", text);
  }

  /**
   * 显示通知的回调
   * 在通知展示到状态栏时收到
   */
  @Override
  public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
    // Nothing is posted unless the main activity is running.
    if (KamengApplication.isMainActivityRun) {
      String type = "";
      String custom = notifiShowedRlt.getCustomContent();
      try {
        JSONObject json = new JSONObject(custom);
        type = json.getString("type");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // If the custom content is not JSON or lacks type, the exception is printed and an empty
      // type is still posted.
      EventBus.getDefault().post(new TextHolder(type));
    }
  }

  /**
   * 透传消息回调
   */
  @Override
  public void onTextMessage(Context context, XGPushTextMessage message) {
  }
}
