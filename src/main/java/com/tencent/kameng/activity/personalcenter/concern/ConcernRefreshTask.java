/*
 * Reads page and canContentView through the callback's activity; on page 1, with the view still
 * bound, it ends pull-to-refresh with refreshComplete(10), and every run dismisses the
 * LoadingDialog.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.tencent.kameng.widget.view.LoadingDialog;

class ConcernRefreshTask implements Runnable {
  final MyConcernCallback concernActivityRef;

  ConcernRefreshTask(MyConcernCallback myConcernCallback) {
    this.concernActivityRef = myConcernCallback;
  }

  @Override
  public void run() {
    if (concernActivityRef.activity.page == 1 && concernActivityRef.activity.canContentView!=null) {
      concernActivityRef.activity.canContentView.refreshComplete(10);
    }
    LoadingDialog.newInstance().dismiss2();
  }
}
