/*
 * Runnable that asks the server for an omgid and stores the answer. It posts app, device and
 * existing id fields to the "omgid" path through Reporter.send. On ret 0 with an id that passes
 * Utils.isValidId, it saves both ids through LocalStore.saveOmgid, which also replaces
 * OmgIdCache.instance. An exception is logged and turned into an error report with code 800,
 * queued on the Reporter thread. The listener is called once with the outcome, after either path.
 */
package com.tencent.omgid.report;

import android.content.Context;
import android.os.Build;

import com.tencent.omgid.OmgIdManager;
import com.tencent.omgid.error.ErrorInfo;
import com.tencent.omgid.identity.OmgIdCache;
import com.tencent.omgid.store.LocalStore;
import com.tencent.omgid.util.DeviceInfo;
import com.tencent.omgid.util.Logger;
import com.tencent.omgid.util.Utils;

import org.json.JSONObject;

/**
 * 向服务器申请 / 校验 omgid：回包 {"ret":0,"omgid":..,"otherid":..}，成功时存到本地
 */
public class OmgidRequestTask implements Runnable {

    private final Context context;
    /**
     * Used only in the failure log message; the request URL comes from
     * OmgIdProvider.getBossReportUrl inside Reporter.send.
     */
    private final String host;
    private final ResultListener listener;

    public OmgidRequestTask(Context context, String host, ResultListener listener) {
        this.context = context;
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean success = false;
        try {
            JSONObject data = new JSONObject();
            data.put("appid", OmgIdManager.getAppId());
            data.put("guid", OmgIdManager.getGuid());
            data.put("channel", OmgIdManager.getChannel());
            data.put("otherid", OmgIdManager.getOtherId());
            data.put("secondary", OmgIdManager.getSecondaryId());
            data.put("devices_id", DeviceInfo.w(context));
            data.put("model", Build.MODEL);
            data.put("os_ver", DeviceInfo.a());
            data.put("app_ver", Utils.getVersionName(context));
            data.put("custom", Utils.mapToString());
            OmgIdCache cache = OmgIdCache.instance;
            Utils.putString(data, "local_omgid", cache == null || cache.localId == null ? "" : cache.localId.value);

            JSONObject result = new JSONObject(Reporter.send("omgid", data));
            String omgid = result.optString("omgid");
            // optInt defaults to -1, so a reply without ret counts as failure, and so does an
            // otherwise good reply with an invalid id.
            if (result.optInt("ret", -1) == 0 && Utils.isValidId(omgid, 0, false)) {
                LocalStore.getInstance(context).saveOmgid(omgid, result.optString("otherid"));
                success = true;
            } else {
                Logger.logWarn("request omgid failed : " + result);
            }
        } catch (Throwable e) {
            Logger.logWarningWithError("request omgid " + host, e);
            ErrorInfo errorInfo = new ErrorInfo(800, "request omgid " + e.toString());
            errorInfo.setThrowable(e);
            Reporter.post(new ErrorReportTask(context, errorInfo, OmgIdCache.instance));
        }
        listener.onResult(success);
    }
}
