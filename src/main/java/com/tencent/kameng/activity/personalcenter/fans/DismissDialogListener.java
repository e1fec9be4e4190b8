/*
 * Click handler that closes the dialog it was built with when its view is clicked, and takes no
 * other action.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    private final MyFansActivity activity;
    private final Dialog dialog;

    DismissDialogListener(MyFansActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
