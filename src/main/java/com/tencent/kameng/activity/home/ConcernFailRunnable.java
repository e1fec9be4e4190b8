/*
 * Runnable that ConcernRequestCallback.onError posts to the UI thread. It shows the concern_fail
 * string as a centered toast.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class ConcernFailRunnable implements Runnable {
  final ConcernRequestCallback parent;

  ConcernFailRunnable(ConcernRequestCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    TipsToast.showCenter(parent.activity.getResources().getString(R.string.concern_fail));
  }
}
