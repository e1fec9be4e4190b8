/*
 * Dialog button handler for MyConcernActivity that only dismisses its dialog; the stored activity
 * is not used, so the follow state stays as it was.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final MyConcernActivity activity;
    final Dialog dialog;

    DismissDialogListener(MyConcernActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
