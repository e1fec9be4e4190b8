/*
 * Screen opened when a push notification is tapped; it logs and passes itself to PushRouter, which
 * routes the tap and finishes it.
 */
package com.tencent.kameng.push;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.kameng.helper.LogUtil;

/**
 * 点击打开通知后的处理
 */
public class PushActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogUtil.debug("xin_ge_push", "PushActivity 执行..");
    PushRouter.handlePushActivity(this);
  }
}
