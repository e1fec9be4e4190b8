package com.tencent.android.tpush;

/**
 * Stand-in for XG push SDK's com.tencent.android.tpush.XGIOperateCallback (the maker's SDK, not fetched):
 * the answer to XGPushManager.registerPush.
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int flag, String msg);
}
