/*
 * Runnable that sends the cached omgid state to the "local" path. The body holds whether a local
 * id exists, the local and other id values (empty when missing) and DeviceInfo.w for the context.
 * A null cache is still reported, with has_local false, and failures are only logged.
 */
package com.tencent.omgid.report;

import android.content.Context;

import com.tencent.omgid.OmgIdManager;
import com.tencent.omgid.identity.OmgIdCache;
import com.tencent.omgid.util.DeviceInfo;
import com.tencent.omgid.util.Logger;

import org.json.JSONObject;

/**
 * 上报本地 omgid 的状态（有没有、是什么）和设备标识
 */
public class LocalOmgidReportTask implements Runnable {

    private final Context context;
    private final OmgIdCache cache;

    public LocalOmgidReportTask(Context context, OmgIdCache cache) {
        this.context = context;
        this.cache = cache;
    }

    @Override
    public void run() {
        try {
            JSONObject data = new JSONObject();
            data.put("appid", OmgIdManager.getAppId());
            data.put("has_local", cache != null && cache.localId != null);
            data.put("omgid", cache == null || cache.localId == null ? "" : cache.localId.value);
            data.put("otherid", cache == null || cache.remoteId == null ? "" : cache.remoteId.value);
            data.put("devices_id", DeviceInfo.w(context));
            Reporter.send("local", data);
        } catch (Throwable e) {
            Logger.logWarningWithError("report local omgid", e);
        }
    }
}
