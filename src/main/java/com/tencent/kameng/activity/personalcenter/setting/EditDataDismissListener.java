/*
 * Clears the activity's imageItems whenever the attached dialog is dismissed, so a closed picker
 * never leaves stale selections behind.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.content.DialogInterface;

class EditDataDismissListener implements DialogInterface.OnDismissListener {
    final EditDataActivity activity;

    EditDataDismissListener(EditDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.imageItems.clear();
    }
}
