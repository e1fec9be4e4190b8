/*
 * Handles the back key while the comment box still holds the keyboard. It saves the draft, hides
 * the keyboard, dismisses the host dialog even after its state is saved, and returns true to
 * consume the event.
 */
package com.tencent.kameng.comment.ui.publish;

import android.support.v4.app.DialogFragment;

import com.tencent.kameng.comment.list.view.PublishEditText;

class BackPressListener implements PublishEditText.OnBackPreImeListener {
    final CommentPublishDialog owner;

    BackPressListener(CommentPublishDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onBackPreIme() {
        owner.saveContentAndHide();
        DialogFragment dialog = (DialogFragment) owner.host.getHostFragment();
        dialog.dismissAllowingStateLoss();
        return true;
    }
}
