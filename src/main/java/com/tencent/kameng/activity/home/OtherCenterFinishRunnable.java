/*
 * Runnable posted when the profile request is unauthorized. It logs the user out through
 * ActivityStarter from the held activity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.helper.ActivityStarter;

class OtherCenterFinishRunnable implements Runnable {
  final OtherCenterRequestCallback parent;

  OtherCenterFinishRunnable(OtherCenterRequestCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    ActivityStarter.logout(parent.activity);
  }
}
