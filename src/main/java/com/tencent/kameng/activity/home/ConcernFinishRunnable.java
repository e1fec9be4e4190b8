/*
 * Runnable posted when a follow request is unauthorized. It logs out through ActivityStarter,
 * using the callback's activity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.helper.ActivityStarter;

class ConcernFinishRunnable implements Runnable {
  final ConcernRequestCallback parent;

  ConcernFinishRunnable(ConcernRequestCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    ActivityStarter.logout(parent.activity);
  }
}
