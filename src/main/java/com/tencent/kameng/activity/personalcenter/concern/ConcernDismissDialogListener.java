/*
 * Dialog button handler that only dismisses the dialog it was built with; the stored
 * ConcernActivity is not touched, so no follow request is sent.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import android.app.Dialog;
import android.view.View;

class ConcernDismissDialogListener implements View.OnClickListener {
    final ConcernActivity activity;
    final Dialog dialog;

    ConcernDismissDialogListener(ConcernActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
