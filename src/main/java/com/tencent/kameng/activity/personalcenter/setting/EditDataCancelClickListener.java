/*
 * Cancels the album dialog: it dismisses the dialog and clears imageItems, so any staged images
 * are dropped.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.view.View;

class EditDataCancelClickListener implements View.OnClickListener {
    final EditDataActivity activity;

    EditDataCancelClickListener(EditDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.albumDialog.dismiss();
        // Runs after the dismiss, so clearing the list does not depend on the dialog staying open.
        activity.imageItems.clear();
    }
}
