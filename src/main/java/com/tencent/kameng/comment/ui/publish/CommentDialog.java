/*
 * Dialog window that reacts to a touch outside itself by saving the draft text, hiding the
 * keyboard and then dismissing itself.
 */
package com.tencent.kameng.comment.ui.publish;

import android.content.Context;

import com.tencent.kameng.comment.list.view.OutsideTouchDialog;

class CommentDialog extends OutsideTouchDialog {
    final CommentPublishDialog owner;

    CommentDialog(CommentPublishDialog owner, Context context, int theme) {
        super(context, theme);
        this.owner = owner;
    }

    @Override
    protected void onOutsideTouch() {
        owner.saveContentAndHide();
        dismiss();
    }
}
