/*
 * When back is pressed before the IME handles it, saves the draft, hides the keyboard and
 * dismisses the host fragment, which must be a support DialogFragment.
 */
package com.tencent.kameng.comment.list.view;

class BackPressListener implements PublishEditText.OnBackPreImeListener {
    final CommentInputController controller;

    BackPressListener(CommentInputController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onBackPreIme() {
        controller.commitText();
        ((android.support.v4.app.DialogFragment) controller.host.getHostFragment()).dismissAllowingStateLoss();
        // Returning true consumes the back event.
        return true;
    }
}
