/*
 * Click listener that only dismisses the Dialog it was built with. The OtherCenterActivity itself
 * stays open.
 */
package com.tencent.kameng.activity.home;

import android.app.Dialog;
import android.view.View;

class OtherCenterDialogDismissListener implements View.OnClickListener {
    final OtherCenterActivity activity;
    final Dialog dialog;

    OtherCenterDialogDismissListener(OtherCenterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
