/*
 * Reacts to focus changes on an EditTextClearAble. Gaining focus re-evaluates whether the clear
 * icon shows, and losing focus hides it while keeping the left drawable. A parent with exactly two
 * children has its selected state follow the focus.
 */
package com.tencent.kameng.widget.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

class ClearFocusChangeListener implements View.OnFocusChangeListener {
    final EditTextClearAble editText;

    ClearFocusChangeListener(EditTextClearAble editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            editText.setEditTextDrawable();
        } else {
            // 失去焦点的情况
            editText.setCompoundDrawables(editText.dLeft, null, null, null);
        }

        ViewParent viewParent = editText.getParent();
        if (null != viewParent && viewParent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) viewParent;
            if (vg.getChildCount() == 2) {

                vg.setSelected(hasFocus);
            }
        }

    }
}
