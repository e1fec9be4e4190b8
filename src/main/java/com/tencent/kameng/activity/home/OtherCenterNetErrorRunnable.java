/*
 * Runnable for a profile request that found no network. It still builds the activity's ViewPager
 * so the tabs appear without profile data, then shows the net_work toast.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class OtherCenterNetErrorRunnable implements Runnable {
  final OtherCenterRequestCallback parent;

  OtherCenterNetErrorRunnable(OtherCenterRequestCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.setupViewPager();
    TipsToast.showCenter(parent.activity.getResources().getString(R.string.net_work));
  }
}
