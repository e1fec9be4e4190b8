/*
 * Dialog button handler that launches SettingActivity from OtherCenterActivity through
 * ActivityStarter and then dismisses the dialog, so the dialog is gone once the settings screen is
 * requested.
 */
package com.tencent.kameng.activity.home;

import android.app.Dialog;
import android.view.View;

import com.tencent.kameng.activity.personalcenter.setting.SettingActivity;
import com.tencent.kameng.helper.ActivityStarter;

class OpenSettingsListener implements View.OnClickListener {
  final OtherCenterActivity activity;
  final Dialog dialog;

  OpenSettingsListener(OtherCenterActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    ActivityStarter.startActivity(activity, SettingActivity.class);
    dialog.dismiss();
  }
}
