/*
 * Second step of the emoji toggle, run after EmojiToggleCallable has flipped the panel.
 */
package com.tencent.kameng.comment.list.view;

import android.util.Log;
import android.view.View;

import com.tencent.kameng.comment.publish.SoftInputUtils;

class KeyboardToggleConsumer implements io.reactivex.functions.Consumer<Integer> {
    final CommentInputController controller;

    KeyboardToggleConsumer(CommentInputController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Integer oldMode) {
        // A panel now hidden means the user switched back to typing, so the keyboard is shown; a
        // visible panel hides it. The oldMode argument is not read.
        if (controller.emojiInput.getVisibility() != View.VISIBLE) {
            SoftInputUtils.showSoftInput(controller.host.getContext(), controller.editText);
            Log.d("input_method", "input method to show ");
        } else {
            SoftInputUtils.hideSoftInput(controller.host.getContext(), controller.editText);
            Log.d("input_method", "input method to hide ");

        }
    }
}
