/*
 * Text watcher for the publish dialog's content field that switches the dialog's sendButton icon
 * to not_allow when the text is empty and to allow otherwise.
 */
package com.tencent.kameng.comment.ui.publish;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.kameng.R;

/**
 * 输入内容变化时切换发送按钮的可用图标
 */
class ContentTextWatcher implements TextWatcher {
    final CommentPublishDialog owner;

    ContentTextWatcher(CommentPublishDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including a programmatic clear, so the icon always matches the
        // current text.
        owner.sendButton.setImageResource(TextUtils.isEmpty(s) ? R.drawable.not_allow : R.drawable.allow);
    }
}
