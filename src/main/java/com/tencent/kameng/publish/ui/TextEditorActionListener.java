/*
 * Handles the keyboard's Done action in the add-text screen. It returns the typed text with the
 * text id, font path and colour as an OK result, then closes the screen with the dialog
 * animations.
 */
package com.tencent.kameng.publish.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.kameng.publish.AppResources;

class TextEditorActionListener implements TextView.OnEditorActionListener {

    final AddTextViewActivity activity;

    TextEditorActionListener(AddTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(
            TextView v,
            int actionId,
            KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Intent mIntent = new Intent();
            // 设置结果，并进行传送
            activity.textContent = activity.addEdit.getText().toString();
            mIntent.putExtra("id", activity.textId);
            mIntent.putExtra("text_content", activity.textContent);
            mIntent.putExtra("text_type", activity.fontPath);
            mIntent.putExtra("text_color", activity.textColor);
            activity.setResult(Activity.RESULT_OK, mIntent);
            activity.finish();
            activity.overridePendingTransition(AppResources.AnimIds.dialog_in, AppResources.AnimIds.dialog_out);
        }
        // Returning false leaves the event to default handling; any action other than Done does
        // nothing here.
        return false;
    }
}
