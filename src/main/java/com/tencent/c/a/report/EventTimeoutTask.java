/*
 * Runs 3 seconds after a send starts; if no reply has moved the state from 1, it marks the events
 * as inserted and stores them synchronously.
 */
package com.tencent.c.a.report;

import com.tencent.stat.util.Logger;

class EventTimeoutTask implements Runnable {

  final EventHandler owner;
  EventTimeoutTask(EventHandler handler) {
    owner = handler;
  }

  @Override
  public void run() {
    if (owner.state.compareAndSet(1, 2)) {
      owner.saveEvents(true);
      Logger.debug("send " + owner.eventCount + " event timeout");
    }
  }
}
