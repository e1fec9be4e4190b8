/*
 * Editor-action handler for the publish text field that hides the soft keyboard on any IME action,
 * whatever the action id.
 */
package com.tencent.kameng.publish.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class HideKeyboardEditorListener implements TextView.OnEditorActionListener {

    final PublishActivity activity;

    HideKeyboardEditorListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user had opened it explicitly.
        imm.hideSoftInputFromWindow(activity.publishEtShare.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Returning true marks the action consumed, so the editor's default action handling does
        // not run.
        return true;
    }
}
