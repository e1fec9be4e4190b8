/*
 * Click listener that dismisses the Dialog it holds and then finishes ReportActivity, so one tap
 * closes both the dialog and the report screen.
 */
package com.tencent.kameng.activity.home;

import android.app.Dialog;
import android.view.View;

class ReportDialogConfirmListener implements View.OnClickListener {
    final ReportActivity activity;
    final Dialog dialog;

    ReportDialogConfirmListener(ReportActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
