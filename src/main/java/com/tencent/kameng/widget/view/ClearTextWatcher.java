/*
 * Text watcher that, after every edit, asks its EditTextClearAble to refresh its drawables; only
 * the after-change hook has any effect.
 */
package com.tencent.kameng.widget.view;

import android.text.Editable;
import android.text.TextWatcher;

//内容变化时更新清除按钮
class ClearTextWatcher implements TextWatcher {
    final EditTextClearAble editText;

    ClearTextWatcher(EditTextClearAble editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each change, when the new text is already in place.
        editText.setEditTextDrawable();
    }
}
