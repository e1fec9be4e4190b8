/*
 * Reacts to a network change by queuing NetworkChangeTask on the tracker's executor for the
 * traffic bookkeeping. Then, only under the INSTANT strategy and when the new state is not 3, it
 * calls EventDatabase.flush directly on the calling thread.
 */
package com.tencent.c.a.report;

import com.tencent.odk.Config;
import com.tencent.odk.ReportStrategy;
import com.tencent.odk.core.store.EventDatabase;

class NetworkStateListener implements NetworkListener {
    final EventTracker owner;

    NetworkStateListener(EventTracker eventTracker) {
        this.owner = eventTracker;
    }

    @Override // com.tencent.c.a.report.NetworkListener
    public void onNetworkChanged(int i, int i2) {
        this.owner.taskRunner.execute(new NetworkChangeTask(this, i, i2));
        if (Config.getReportStrategy(EventTracker.appContext) != ReportStrategy.INSTANT || i2 == 3) {
            return;
        }
        EventDatabase.getInstance(EventTracker.appContext).flush();
    }
}
