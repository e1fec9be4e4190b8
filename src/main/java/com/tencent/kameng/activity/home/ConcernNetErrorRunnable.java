/*
 * Runnable posted when a follow request finds no network. It shows the net_work string as a
 * centered toast for the activity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class ConcernNetErrorRunnable implements Runnable {
  final ConcernRequestCallback parent;

  ConcernNetErrorRunnable(ConcernRequestCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    TipsToast.showCenter(parent.activity.getResources().getString(R.string.net_work));
  }
}
