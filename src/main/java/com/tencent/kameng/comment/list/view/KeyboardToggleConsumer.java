package com.tencent.kameng.comment.list.view;

import android.util.Log;
import android.view.View;

import com.tencent.kameng.comment.publish.SoftInputUtils;

class KeyboardToggleConsumer implements b.a.d.e<Integer> {
    final CommentInputController controller;

    KeyboardToggleConsumer(CommentInputController controller) {
        this.controller = controller;
    }

    @Override
    public void a(Integer oldMode) {
        if (controller.emojiInput.getVisibility() != View.VISIBLE) {
            SoftInputUtils.showSoftInput(controller.host.getContext(), controller.editText);
            Log.d("input_method", "input method to show ");
        } else {
            SoftInputUtils.hideSoftInput(controller.host.getContext(), controller.editText);
            Log.d("input_method", "input method to hide ");

        }
    }
}
