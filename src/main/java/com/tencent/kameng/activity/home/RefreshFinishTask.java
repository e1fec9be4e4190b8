/*
 * Runnable that ends a list load. On page 1 it tells canContentView that its refresh is complete,
 * if that view exists, then dismisses the loading dialog that ActivityRefreshTask shows.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.widget.view.LoadingDialog;

class RefreshFinishTask implements Runnable {
  final HomeExpressionListCallback owner;

  RefreshFinishTask(HomeExpressionListCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.activity.page == 1 && owner.activity.canContentView != null) {
      owner.activity.canContentView.refreshComplete(10);
    }
    LoadingDialog.newInstance().dismiss2();
  }
}
