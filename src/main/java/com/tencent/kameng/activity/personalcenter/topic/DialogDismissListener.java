/*
 * Click handler for the success dialog's button. It closes the dialog first and then finishes the
 * owning activity, so the user leaves the create-topic screen.
 */
package com.tencent.kameng.activity.personalcenter.topic;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final EstablishTopicActivity activity;
    DialogDismissListener(EstablishTopicActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
