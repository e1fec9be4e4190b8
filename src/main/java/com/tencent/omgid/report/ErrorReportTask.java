/*
 * Runnable that reports one ErrorInfo to the "error" path through Reporter.send. The JSON body
 * holds the app id, the code, the sanitized message, the stack trace of the stored cause from
 * Utils.getStackTraceString, the cached local omgid and the package name.
 */
package com.tencent.omgid.report;

import android.content.Context;

import com.tencent.omgid.OmgIdManager;
import com.tencent.omgid.error.ErrorInfo;
import com.tencent.omgid.identity.OmgIdCache;
import com.tencent.omgid.util.Logger;
import com.tencent.omgid.util.Utils;

import org.json.JSONObject;

/**
 * 上报一条 OMGID SDK 的错误
 */
public class ErrorReportTask implements Runnable {

    private final Context context;
    private final ErrorInfo errorInfo;
    private final OmgIdCache cache;

    public ErrorReportTask(Context context, ErrorInfo errorInfo, OmgIdCache cache) {
        this.context = context;
        this.errorInfo = errorInfo;
        this.cache = cache;
    }

    @Override
    public void run() {
        try {
            JSONObject data = new JSONObject();
            data.put("appid", OmgIdManager.getAppId());
            data.put("code", errorInfo.getCode());
            data.put("msg", Utils.sanitize(errorInfo.getMessage()));
            data.put("trace", Utils.getStackTraceString(errorInfo.getThrowable(), 3000));
            // A null cache, or one without a local id, is sent as an empty string rather than
            // omitted.
            Utils.putString(data, "omgid", cache == null || cache.localId == null ? "" : cache.localId.value);
            Utils.putString(data, "pkg", context == null ? "" : context.getPackageName());
            Reporter.send("error", data);
        } catch (Throwable e) {
            Logger.logWarningWithError("report error " + errorInfo.getCode(), e);
        }
    }
}
