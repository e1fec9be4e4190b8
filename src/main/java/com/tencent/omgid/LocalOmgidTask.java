/*
 * Runs the first job the manager's constructor submits: it loads or creates the stored device id,
 * loads the cached identifier, and moves the state machine out of STATE_GETTING_LOCAL_OMGID. With
 * no cached identifier it sets STATE_NO_LOCAL_OMGID and calls requestOmgid, which starts a first
 * network fetch. With a cached identifier, the stored last-check time decides between the
 * need-check and no-need-check states. Any Throwable is logged and reported, and the state falls
 * back to STATE_NO_LOCAL_OMGID.
 */
package com.tencent.omgid;

import android.text.TextUtils;

import com.tencent.omgid.identity.OmgIdCache;
import com.tencent.omgid.report.Reporter;
import com.tencent.omgid.report.InstalledAppsTask;
import com.tencent.omgid.report.LocalOmgidReportTask;
import com.tencent.omgid.report.ErrorReportTask;
import com.tencent.omgid.error.ErrorInfo;
import com.tencent.omgid.util.DeviceInfo;
import com.tencent.omgid.util.Logger;

import java.util.concurrent.atomic.AtomicLong;

class LocalOmgidTask implements Runnable{

    final OmgIdManager manager;

    LocalOmgidTask(OmgIdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            // A device id is generated and persisted only when none was stored, so later runs
            // reuse the saved one; onResult replaces it after a successful fetch if the computed
            // value has changed.
            manager.devicesId = manager.loadDevicesId();
            if (TextUtils.isEmpty(manager.devicesId)) {
                manager.devicesId = DeviceInfo.w(OmgIdManager.context);
                manager.saveDevicesId();
            }

            manager.loadLocal(true);
            if (OmgIdCache.instance == null) {
                Reporter.post(new LocalOmgidReportTask(OmgIdManager.context, OmgIdCache.instance));
                // compareAndSet only advances from STATE_GETTING_LOCAL_OMGID, so a state already
                // moved by another path is left as it is.
                manager.state.compareAndSet(OmgIdManager.STATE_GETTING_LOCAL_OMGID, OmgIdManager.STATE_NO_LOCAL_OMGID);
                manager.requestOmgid(null);
            } else {
                // The stored time replaces the initial zero, so isExpired compares today against
                // the last successful check and not against the epoch.
                manager.lastCheckTime = new AtomicLong(manager.storage.getLastCheckTime());
                if (manager.isExpired()) {
                    Reporter.post(new LocalOmgidReportTask(OmgIdManager.context, OmgIdCache.instance));
                    Reporter.post(new InstalledAppsTask(OmgIdManager.context, OmgIdCache.instance));
                    manager.state.compareAndSet(OmgIdManager.STATE_GETTING_LOCAL_OMGID, OmgIdManager.STATE_LOCAL_OMGID_NEED_CHECK_TODAY);
                } else {
                    manager.state.compareAndSet(OmgIdManager.STATE_GETTING_LOCAL_OMGID, OmgIdManager.STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY);

                }
            }

        } catch (Throwable e) {
            Logger.logWarningWithError("GetLocalOmgid", e);
            manager.state.compareAndSet(OmgIdManager.STATE_GETTING_LOCAL_OMGID, OmgIdManager.STATE_NO_LOCAL_OMGID);
            ErrorInfo errorInfo = new ErrorInfo(807, "get local omgid exception " + e.toString());
            errorInfo.setThrowable(e);
            Reporter.post(new ErrorReportTask(OmgIdManager.context, errorInfo, OmgIdCache.instance));
        }
    }

}
