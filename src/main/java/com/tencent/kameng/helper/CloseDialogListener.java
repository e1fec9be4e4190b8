/*
 * Click listener that dismisses the dialog it was built with, whatever view was clicked.
 */
package com.tencent.kameng.helper;

import android.app.Dialog;
import android.view.View;

// 点击dismiss dialog的监听
final class CloseDialogListener implements View.OnClickListener {
    final Dialog dialog;

    CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
