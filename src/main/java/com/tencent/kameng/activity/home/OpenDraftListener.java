/*
 * Dialog button handler that starts DraftActivity from OtherCenterActivity through
 * ActivityStarter, then dismisses the dialog so one tap both navigates and closes it.
 */
package com.tencent.kameng.activity.home;

import android.app.Dialog;
import android.view.View;

import com.tencent.kameng.activity.personalcenter.draft.DraftActivity;
import com.tencent.kameng.helper.ActivityStarter;

class OpenDraftListener implements View.OnClickListener {
  final OtherCenterActivity activity;
  final Dialog dialog;

  OpenDraftListener(OtherCenterActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    ActivityStarter.startActivity(activity, DraftActivity.class);
    dialog.dismiss();
  }
}
