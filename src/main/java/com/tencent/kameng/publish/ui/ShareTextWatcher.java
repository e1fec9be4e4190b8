/*
 * Enforces a 70-character limit on the publish text and keeps the counter label current. The
 * length is read through activity.hintText, the sequence stored in beforeTextChanged; selection
 * bounds are stored in the activity's viewWidth and viewHeight fields.
 */
package com.tencent.kameng.publish.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

class ShareTextWatcher implements TextWatcher {

    final PublishActivity activity;

    ShareTextWatcher(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.hintText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The selection start and end saved here are used below as the range to delete and the
        // cursor to restore.
        activity.viewWidth = activity.publishEtShare.getSelectionStart();
        activity.viewHeight = activity.publishEtShare.getSelectionEnd();
        activity.publishNum.setText(activity.hintText.length() + "/70");
        if (activity.hintText.length() > 70) {
            // Removes text from one before the cursor up to the selection end, then writes the
            // text back and puts the cursor at the saved start.
            s.delete(activity.viewWidth - 1, activity.viewHeight);
            int tempSelection = activity.viewWidth;
            activity.publishEtShare.setText(s);
            activity.publishEtShare.setSelection(tempSelection);
        }
        if (activity.hintText.length() == 70) {
            activity.publishNum.setText("70/70");
            // At exactly 70 the counter is rebuilt as a span so the whole label, measured from its
            // trimmed text, turns red.
            SpannableStringBuilder b = new SpannableStringBuilder("70/70");
            ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
            b.setSpan(fgcspan, 0, activity.publishNum.getText().toString().trim().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            activity.publishNum.setText(b);
        }
    }
}
