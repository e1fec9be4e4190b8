/*
 * Click handler for the close button of the upload popup. Dismissing the window fires its dismiss
 * listener, which clears UploadDialog's shared references.
 */
package com.tencent.kameng.helper;

import android.view.View;
import android.widget.PopupWindow;

class DismissOnClickListener implements View.OnClickListener {
    final UploadDialog dialog;
    final PopupWindow window;

    DismissOnClickListener(UploadDialog dialog, PopupWindow window) {
        this.dialog = dialog;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
