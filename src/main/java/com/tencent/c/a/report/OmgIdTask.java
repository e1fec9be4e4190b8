/*
 * Copies the locally stored device id and its companion token into the tracker, and in every case
 * clears configFetching afterwards through the finally block.
 */
package com.tencent.c.a.report;

import android.text.TextUtils;

import com.tencent.cache.DeviceInfo;
import com.tencent.exception.report.ErrorReporter;
import com.tencent.stat.util.Logger;

class OmgIdTask implements Runnable {
    final EventTracker owner;
    OmgIdTask(EventTracker tracker) {
        this.owner = tracker;
    }
    @Override
    public void run() {
        try {
            String omgId = DeviceInfo.getOmgId(owner.appContext);
            String token = DeviceInfo.getOmgBizId(owner.appContext);
            // An empty id leaves both tracker fields unchanged; an empty token keeps the previous
            // deviceToken.
            if (TextUtils.isEmpty(omgId)) {
                return;
            }
            owner.deviceId = omgId;
            if (!TextUtils.isEmpty(token)) {
                owner.deviceToken = token;
            }
        } catch (Throwable e) {
            ErrorReporter.getInstance(owner.appContext).report(e, 8001, "get local omgid " + e.toString());
            Logger.error("get omgid", e);
        } finally {
            owner.configFetching.compareAndSet(true, false);
        }
    }
}
