/*
 * Dismiss listener for the progress popup. It clears only the shared content reference and leaves
 * popupRef as it is.
 */
package com.tencent.kameng.helper;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final UploadDialog dialog;

    PopupDismissListener(UploadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        UploadDialog.contentRef.clear();
    }
}
