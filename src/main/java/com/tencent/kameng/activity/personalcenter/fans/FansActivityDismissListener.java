/*
 * Click handler for a FansActivity dialog that dismisses the dialog it was constructed with and
 * does nothing else on click.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import android.app.Dialog;
import android.view.View;

class FansActivityDismissListener implements View.OnClickListener {

    private final FansActivity activity;
    private final Dialog dialog;

    FansActivityDismissListener(FansActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
