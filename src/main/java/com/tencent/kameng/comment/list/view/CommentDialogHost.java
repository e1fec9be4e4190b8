package com.tencent.kameng.comment.list.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Comment input dialog host interface abstraction.
 * You can bind a custom view to {@link CommentInputController#bind(CommentDialogHost)}
 * by implementing this interface.
 */

public interface CommentDialogHost {
    /**
     * The dialog must already contain the views that CommentInputController.findViews looks up by
     * id.
     */
    Dialog getDialog();

    /**
     * This must be a DialogFragment, because the back-key handler casts it in order to dismiss it.
     */
    android.support.v4.app.Fragment getHostFragment();

    Context getContext();

    Activity getHostActivity();
}
