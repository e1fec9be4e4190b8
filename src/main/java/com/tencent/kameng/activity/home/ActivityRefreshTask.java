/*
 * Runnable that shows the LoadingDialog over the activity held by its HomeExpressionListCallback
 * owner; RefreshFinishTask calls dismiss2 on LoadingDialog.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.widget.view.LoadingDialog;

class ActivityRefreshTask implements Runnable {
  final HomeExpressionListCallback owner;

  ActivityRefreshTask(HomeExpressionListCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    LoadingDialog.newInstance().showLoading(owner.activity, true);
  }
}
