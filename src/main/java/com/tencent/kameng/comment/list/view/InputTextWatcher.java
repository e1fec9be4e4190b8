/*
 * Text watcher for the comment input that swaps the send button icon between not_allow and allow
 * as the text empties or fills, using sendButton directly from the owning CommentInputController.
 */
package com.tencent.kameng.comment.list.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.kameng.comment.R;

/**
 * 输入内容变化时切换发送按钮的可用图标
 */
class InputTextWatcher implements TextWatcher {
    final CommentInputController controller;

    InputTextWatcher(CommentInputController controller) {
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged also fires on a programmatic setText, so clearing the box from code
        // restores the not_allow icon.
        controller.sendButton.setImageResource(TextUtils.isEmpty(s) ? R.drawable.not_allow : R.drawable.allow);
    }
}
