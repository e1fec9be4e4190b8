/*
 * Handles the result of a cached-record-count upload: an empty reply or a status other than 200
 * only logs a warning, while 200 with a body stamps the success time through
 * EventTracker.onSendSuccess.
 */
package com.tencent.c.a.report;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.stat.util.Logger;
import com.tencent.stat.util.ResultCallback;

public class CacheUploadCallback implements ResultCallback {
    private Context context;

    public CacheUploadCallback(Context context, String str) {
        this.context = context;
    }

    @Override // com.tencent.stat.util.ResultCallback
    public void onResult(int i, String str, Throwable th) {
        if (TextUtils.isEmpty(str)) {
            Logger.warn("上报缓存记录数失败，错误码：" + i + ",错误信息为空");
        } else if (i != 200) {
            Logger.warn("上报缓存记录数失败，错误码：" + i + ",错误信息：" + str);
        } else {
            EventTracker.getInstance(this.context).onSendSuccess();
        }
    }
}
