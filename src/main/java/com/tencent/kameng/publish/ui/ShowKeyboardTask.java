/*
 * Timer task that requests the soft keyboard for the add-text field, taking the input method
 * service from the field's own context; flags 0 means a plain show request.
 */
package com.tencent.kameng.publish.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

    final AddTextViewActivity activity;

    ShowKeyboardTask(AddTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager =
                (InputMethodManager) activity.addEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.addEdit, 0);
    }
}
