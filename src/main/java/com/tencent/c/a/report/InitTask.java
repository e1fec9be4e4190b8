/*
 * Performs one-time tracker setup: opens the private preferences, decides per-user sampling,
 * creates the event database and network monitor, records baseline Wi-Fi and mobile traffic,
 * initialises device and app info, fetches configuration synchronously and updates storage.
 * Success sets cacheFlushing to true, which the track tasks require before they record anything;
 * any exception sets it false, leaving tracking off.
 */
package com.tencent.c.a.report;

import android.content.Context;

import com.tencent.odk.Config;
import com.tencent.odk.ReportStrategy;
import com.tencent.odk.core.store.EventDatabase;
import com.tencent.cache.AppInfoUtil;
import com.tencent.cache.DeviceInfo;
import com.tencent.cache.DeviceInfoUtil;
import com.tencent.exception.report.ErrorReporter;
import com.tencent.stat.util.IoUtil;
import com.tencent.stat.util.Logger;

import java.util.Random;

class InitTask implements Runnable {
    final EventTracker owner;
    InitTask(EventTracker tracker) {
        owner = tracker;
    }

    @Override
    public void run() {
        try {
            String prefix = DeviceInfoUtil.getPrefix(owner.appContext);
            owner.prefs = owner.appContext.getSharedPreferences(prefix + "odk_pri_pre_db", Context.MODE_PRIVATE);
            // owner.enabled is only changed when user sampling is enabled; otherwise it keeps its
            // previous value.
            if (Config.isUserSamplingEnabled()) {
                owner.enabled = isUserStatEnabled();
            }
            EventDatabase.getInstance(owner.appContext);
            NetworkMonitor monitor = NetworkMonitor.getInstance(owner.appContext);
            monitor.addListener(owner.networkListener);
            owner.wifiFlowBase = IoUtil.getWifiTraffic(owner.appContext);
            owner.mobileFlowBase = IoUtil.getMobileTraffic(owner.appContext);
            Logger.debug("app start total mobile flow is " + owner.mobileFlowBase + " wififlow is " + owner.wifiFlowBase);
            DeviceInfo.init(owner.appContext);
            DeviceInfoUtil.init(owner.appContext);
            AppInfoUtil.init(owner.appContext);
            owner.configFetchTask.run();
            owner.storage.update(false, System.currentTimeMillis());
            Logger.info("init completed, appkey is " + DeviceInfo.getAppKey(owner.appContext) + " channel is " + DeviceInfo.getChannel(owner.appContext) +
                    " , sdk version is " + "5.1.9.008" + " report strategy : " + Config.getReportStrategy(owner.appContext));
            // Set last, so it is true only after every setup step above succeeded.
            owner.cacheFlushing.set(true);
            // Under the APP_LAUNCH strategy and with a usable network, stored events are cleaned
            // up at start.
            if (monitor.canReport() && Config.getReportStrategy(owner.appContext) == ReportStrategy.APP_LAUNCH) {
                EventDatabase.getInstance(owner.appContext).cleanUp();
            }
        } catch (Exception e) {
            Logger.error("init", e);
            Logger.warn("init failed, odk will be disabled");
            ErrorReporter.getInstance(owner.appContext).report(e, 1001, "init " + e.toString());
            this.owner.cacheFlushing.set(false);
        }
    }

    /**
     * Returns the persisted sampling decision ("stat" 1 or 0) unless the switch is overridden or
     * none is stored, in which case a new one is rolled; any exception yields false.
     */
    private boolean isUserStatEnabled() {
        boolean result = true;
        try {
            if (!owner.isStatSwitchOverridden()) {
                int stat = owner.prefs.getInt("stat", -1);
                if (stat != -1) {
                    if (stat == 1) {
                        Logger.debug("this user can statistics event report");
                        return result;
                    }
                    Logger.debug("this user can not statistics event report");
                    return false;
                }
            }
            result = rollStatSwitch();

        } catch (Exception e) {
            Logger.error("isThisUserEnableStatistics", e);
            ErrorReporter.getInstance(owner.appContext).report(e, 8001, "isThisUserEnableStatistics error : " + e.toString());
            result = false;
        }
        return result;
    }

    public boolean rollStatSwitch() {
        boolean result = false;
        // A draw in [0, 10000) is compared with the sampling rate: a rate of 2500 enables draws 0
        // to 2499, about a quarter of users.
        int rand = new Random().nextInt(10000);
        if (rand < Config.getSamplingRate()) {
            Logger.debug("a new day, rand is " + rand + " this user can statistics event report");
            result = true;
        } else {
            Logger.debug("a new day, rand is " + rand + " this user can not statistics event report");
            result = false;
        }
        // commit writes synchronously, so the decision is on disk before the method returns and
        // later starts reuse it.
        owner.prefs.edit().putInt("stat", (result) ? 1 : 0).commit();
        return result;
    }

}
