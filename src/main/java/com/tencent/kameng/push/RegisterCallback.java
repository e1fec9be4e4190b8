/*
 * Receives the outcome of push registration and only logs it: data is logged as the device token
 * on success, and the error code and message on failure.
 */
package com.tencent.kameng.push;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.kameng.helper.LogUtil;

/**
 * 信鸽服务注册回调
 *
 */
final class RegisterCallback implements XGIOperateCallback {
  @Override
  public void onSuccess(Object data, int flag) {
    // 在这里拿token
    LogUtil.info("xin_ge_push", "信鸽注册成功，设备token为：" + data + "; flag = " + flag);
  }

  @Override
  public void onFail(Object data, int flag, String msg) {
    LogUtil.info("xin_ge_push", "信鸽注册失败，错误码：" + flag + ",错误信息：" + msg);
  }
}
