/*
 * Uploads one batch of stored events and settles the store by the reply: a failure writes the
 * batch back through saveEvents, a success deletes it, and each outcome is recorded in statistics
 * with its count and elapsed milliseconds.
 */
package com.tencent.c.a.report;

import android.content.Context;

import com.tencent.odk.core.store.EventDatabase;
import com.tencent.c.a.eventstat.EventStatistics;
import com.tencent.stat.util.IoUtil;

import java.util.List;

import org.json.JSONObject;

public class BatchSendTask extends JsonResponseHandler {

  private List events;

  /**
   * Set when the task is built, so the measured cost also covers any wait before the request goes
   * out.
   */
  private long startTime = System.nanoTime();

  public BatchSendTask(Context context, List events) {
    super(context, "bath send", events.size());
    this.events = events;
  }

  @Override
  public void onFailure(int statusCode) {
    int costTime = (int) IoUtil.nanosToMillis(System.nanoTime() - startTime);
    EventStatistics.recordBatchFailed(context, events.size(), statusCode, costTime);
    EventDatabase.getInstance(context).saveEvents(events);
  }

  @Override
  public void onSuccess(JSONObject response) {
    int costTime = (int) IoUtil.nanosToMillis(System.nanoTime() - startTime);
    EventStatistics.recordBatchOk(context, events.size(), costTime);
    EventDatabase.getInstance(context).deleteEvents(events);

  }

}
