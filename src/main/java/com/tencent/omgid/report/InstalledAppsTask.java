/*
 * Runnable that collects installed package names from PackageManager and sends them, with the app
 * id and the cached local omgid, to the "apps" path through Reporter.send. Any failure is logged
 * and the report dropped.
 */
package com.tencent.omgid.report;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tencent.omgid.OmgIdManager;
import com.tencent.omgid.identity.OmgIdCache;
import com.tencent.omgid.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 每天一次：上报本机安装的应用包名
 */
public class InstalledAppsTask implements Runnable {

    private final Context context;
    private final OmgIdCache cache;

    public InstalledAppsTask(Context context, OmgIdCache cache) {
        this.context = context;
        this.cache = cache;
    }

    @Override
    public void run() {
        try {
            // Flags 0 asks for no extra PackageInfo detail; only packageName is used.
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            JSONArray names = new JSONArray();
            for (PackageInfo info : packages) {
                names.put(info.packageName);
            }
            JSONObject data = new JSONObject();
            data.put("appid", OmgIdManager.getAppId());
            data.put("omgid", cache == null || cache.localId == null ? "" : cache.localId.value);
            data.put("apps", names);
            Reporter.send("apps", data);
        } catch (Throwable e) {
            Logger.logWarningWithError("report installed apps", e);
        }
    }
}
