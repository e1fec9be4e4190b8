/*
 * Updates the tracker's mobile and Wi-Fi traffic counters when the network state changes, where 2
 * is logged as mobile and 1 as Wi-Fi, and starts the buffer check when the new state is 3.
 */
package com.tencent.c.a.report;

import android.os.Build;

import com.tencent.stat.util.IoUtil;
import com.tencent.stat.util.Logger;

class NetworkChangeTask implements Runnable {
    final NetworkStateListener listener;
    final int newState;
    final int previousState;

    NetworkChangeTask(NetworkStateListener networkStateListener, int i, int i2) {
        this.listener = networkStateListener;
        this.previousState = i;
        this.newState = i2;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Entering mobile takes a fresh counter reading as the baseline; above SDK 19 this happens
        // only when no baseline exists yet, since getMobileFlow then advances it itself.
        if (this.previousState != 2 && this.newState == 2 && (Build.VERSION.SDK_INT <= 19 || this.listener.owner.mobileFlowBase == 0)) {
            this.listener.owner.mobileFlowBase = IoUtil.getMobileTraffic(EventTracker.appContext);
            Logger.debug("network change to mobile, current total flow " + this.listener.owner.mobileFlowBase);
        }
        // Leaving mobile below SDK 19 adds the bytes since the baseline to the used total, so
        // baseline 1000 and reading 1600 add 600; the baseline is left for the next entry to
        // reset.
        if (this.previousState == 2 && this.newState != 2 && Build.VERSION.SDK_INT < 19) {
            long mobileTraffic = IoUtil.getMobileTraffic(EventTracker.appContext);
            synchronized (this.listener.owner) {
                this.listener.owner.mobileFlowUsed += mobileTraffic - this.listener.owner.mobileFlowBase;
            }
            Logger.debug("network changed update app use mobile flow is " + this.listener.owner.mobileFlowUsed);
        }
        // The same rules apply to Wi-Fi as to mobile above.
        if (this.previousState != 1 && this.newState == 1 && (Build.VERSION.SDK_INT <= 19 || this.listener.owner.wifiFlowBase == 0)) {
            this.listener.owner.wifiFlowBase = IoUtil.getWifiTraffic(EventTracker.appContext);
            Logger.debug("network change to wifi, current total flow " + this.listener.owner.wifiFlowBase);
        }
        if (this.previousState == 1 && this.newState != 1 && Build.VERSION.SDK_INT < 19) {
            long wifiTraffic = IoUtil.getWifiTraffic(EventTracker.appContext);
            synchronized (this.listener.owner) {
                this.listener.owner.wifiFlowUsed += wifiTraffic - this.listener.owner.wifiFlowBase;
            }
            Logger.debug("network changed update app use wifi flow is " + this.listener.owner.wifiFlowUsed);
        }
        if (this.newState == 3) {
            this.listener.owner.scheduleBufferCheck();
        }
    }
}
