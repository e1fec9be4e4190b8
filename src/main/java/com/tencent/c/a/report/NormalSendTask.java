/*
 * Reply handler for an EventHandler's send: records the upload outcome and time in statistics,
 * triggers the tracker's pending-send check, and then settles the events according to the
 * handler's shared state.
 */
package com.tencent.c.a.report;

import com.tencent.odk.core.store.EventDatabase;
import com.tencent.odk.core.store.EventRecord;
import com.tencent.c.a.eventstat.EventStatistics;
import com.tencent.stat.util.IoUtil;
import com.tencent.stat.util.Logger;

import java.util.Iterator;

import org.json.JSONObject;

class NormalSendTask extends JsonResponseHandler {
    final EventHandler owner;
    public NormalSendTask(EventHandler handler) {
        super(EventTracker.getAppContext(), "normal send", handler.eventCount);
        this.owner = handler;
    }
    @Override
    public void handleErrorResponse(int statusCode, String responseString,
                                    Throwable e) {
        super.handleErrorResponse(statusCode, responseString, e);
    }
    @Override
    public void onFailure(int statusCode) {
        int costTime = (int) IoUtil.nanosToMillis(System.nanoTime() - owner.startNanos);
        EventStatistics.recordUploadResult(context, owner.eventCount, statusCode, costTime);
        EventTracker.getInstance(context).checkAndSendEvents();

        // On failure, events already inserted (2) are saved again for a later retry, and events
        // not yet stored (1) are inserted asynchronously; either way the state becomes 4, so a
        // late timeout does nothing.
        if (owner.state.compareAndSet(2, 4)) {
            Logger.debug("send failed , event already insert but not completed , need recovery after");
            owner.storage.saveEvents(owner.events);
        } else if (owner.state.compareAndSet(1, 4)) {
            owner.saveEvents(false);
        }

    }

    @Override
    public void onSuccess(JSONObject response) {
        int costTime = (int) IoUtil.nanosToMillis(System.nanoTime() - owner.startNanos);
        EventStatistics.recordUploadTime(context, owner.eventCount, costTime);
        EventTracker.getInstance(context).checkAndSendEvents();
        EventDatabase.getInstance(context).cleanUp();
        // The id list is built only for the debug lines below.
        StringBuilder sb = new StringBuilder(100);
        sb.append("( ");
        for (Iterator ite = (owner.events).iterator(); ite.hasNext(); ) {
            EventRecord event = (EventRecord) ite.next();
            sb.append(event.getId()).append(" ");
        }
        sb.append(")");
        // On success from 1 nothing was stored, so only a log line is written; from 2 the stored
        // copy is deleted. Moving to 3 makes a later timeout a no-op.
        if (owner.state.compareAndSet(1, 3)) {
            Logger.debug("send  idx in " + sb.toString() + " events ok");
        } else if (owner.state.compareAndSet(2, 3)) {
            Logger.debug("send  " + sb.toString() + " events ok, event alread insert , need  delete");
            owner.storage.deleteEvents(owner.events);
        }

    }
}
