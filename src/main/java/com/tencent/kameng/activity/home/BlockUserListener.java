/*
 * Dialog button handler that calls toggleConcern with the viewed user's uin and action code 2 when
 * profile data has loaded. It dismisses the dialog either way.
 */
package com.tencent.kameng.activity.home;

import android.app.Dialog;
import android.view.View;

class BlockUserListener implements View.OnClickListener {
  final OtherCenterActivity activity;
  final Dialog dialog;

  BlockUserListener(OtherCenterActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (activity.centerData != null && activity.centerData.getInfo() != null) {
      activity.toggleConcern(activity.centerData.getInfo().getUin(), 2);
    }
    dialog.dismiss();
  }
}
