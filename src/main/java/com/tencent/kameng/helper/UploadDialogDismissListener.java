/*
 * Dismiss listener for the result popup. It clears both shared weak references, so later calls on
 * UploadDialog find nothing tracked.
 */
package com.tencent.kameng.helper;

import android.widget.PopupWindow;

class UploadDialogDismissListener implements PopupWindow.OnDismissListener {

    final UploadDialog dialog;

    UploadDialogDismissListener(UploadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        UploadDialog.contentRef.clear();
        UploadDialog.popupRef.clear();
    }
}
