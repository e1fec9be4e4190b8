/*
 * Click listener that dismisses the dialog passed to its constructor, whatever view was clicked.
 */
package com.tencent.kameng.helper;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener{
    final Dialog dialog;

    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
