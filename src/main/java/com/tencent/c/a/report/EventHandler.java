/*
 * Sends one or more event records in a single request and keeps them durable if the send may not
 * finish. A state counter shared with NormalSendTask and EventTimeoutTask records where the events
 * are: 1 not yet in storage, 2 inserted, 3 sent, 4 failed. The reply callbacks and the timeout
 * each move it with compareAndSet, so competing callbacks cannot both take the same transition.
 */
package com.tencent.c.a.report;

import android.content.Context;

import com.tencent.odk.core.store.EventDatabase;
import com.tencent.odk.core.store.EventRecord;
import com.tencent.exception.report.ErrorReporter;
import com.tencent.stat.util.AsyncTaskRunner;
import com.tencent.stat.util.HttpUtils;
import com.tencent.stat.util.IoUtil;
import com.tencent.stat.util.Logger;
import com.tencent.stat.util.ResultCallback;
import com.tencent.stat.util.TaskExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class EventHandler implements Runnable {

    private Context context;

    volatile List events = null;

    EventDatabase storage;

    AtomicInteger state = new AtomicInteger(1);

    /**
     * Stays 1 for the single-event constructor; the list constructor sets it to the list size, and
     * it is passed into the request URL.
     */
    int eventCount = 1;

    /**
     * Set just before send; the reply callbacks measure upload time from it.
     */
    long startNanos = 0;

    private ResultCallback callback = new NormalSendTask(this);

    public EventHandler(Context ctx, EventRecord event, TaskExecutor exe) {
        List cs = new ArrayList(1);
        cs.add(event);
        this.events = cs;
        this.context = ctx;
        storage = EventDatabase.getInstance(context);
    }

    public EventHandler(Context ctx, List events, TaskExecutor exe) {
        this.context = ctx;
        storage = EventDatabase.getInstance(context);
        this.events = events;
        this.eventCount = events.size();
    }

    @Override
    public void run() {
        try {
            // With a network, events are sent directly: after a crash they are first inserted
            // synchronously (state 2) so a lost reply leaves them stored; otherwise a 3-second
            // timeout stores them if no reply has come. Without a network they are queued in
            // storage asynchronously and pending sends are checked.
            if (NetworkMonitor.getInstance(context).canReport()) {
                if (EventTracker.getInstance(context).running) {
                    Logger.debug("need save first");
                    state.set(2);
                    saveEvents(true);
                } else {
                    AsyncTaskRunner.scheduler.schedule(new EventTimeoutTask(this), 3000L, TimeUnit.MILLISECONDS);
                }
                this.startNanos = System.nanoTime();
                send();
            } else {
                saveEvents(false);
                EventTracker.getInstance(context).checkAndSendEvents();
            }
        } catch (Throwable ex) {
            Logger.error("handleEvent", ex);
            ErrorReporter.getInstance(context).report(ex, 8001, "handleEvent " + ex.toString());
            EventTracker.getInstance(context).checkAndSendEvents();
        }
    }

    public void send() {
        StringBuilder sb = new StringBuilder(1000);
        sb.append("[");
        for (Iterator ite = events.iterator(); ite.hasNext(); ) {
            EventRecord event = (EventRecord) ite.next();
            String payload = event.getPayload();
            sb.append(IoUtil.encode(payload, 0)).append(',');
        }
        // Drops the trailing comma, so two payloads a and b yield "[a,b]" before compression.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        String payload = sb.toString();
        byte[] data = IoUtil.compress(payload);
        HttpUtils.post(IoUtil.buildUrl(context, eventCount), data, callback);
    }

    final void saveEvents(boolean sync) {
        try {
            storage.insertEvents(events, sync);
        } catch (Throwable e) {
            Logger.error("insert event", e);
            ErrorReporter.getInstance(context).report(e, 8001, "insert event " + e.toString());

            state.compareAndSet(2, 1);
        }
    }
}
