/*
 * Dialog for the publish screen where a touch outside its window first commits the input
 * controller's pending text, then dismisses the dialog.
 */
package com.tencent.kameng.comment.list.view;

import android.content.Context;

class CancelableCommentDialog extends OutsideTouchDialog {
    final CommentPublishDialog dialog;

    CancelableCommentDialog(CommentPublishDialog dialog, Context context, int fullWidth_noTitleBar_dialog) {
        super(context, fullWidth_noTitleBar_dialog);
        this.dialog = dialog;
    }

    @Override
    protected void onOutsideTouch() {
        dialog.controller.commitText();
        dismiss();
    }
}
