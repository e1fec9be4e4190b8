/*
 * Last step of the emoji toggle, run 200 ms later on the main thread: it puts back the gravity
 * EmojiToggleCallable saved.
 */
package com.tencent.kameng.comment.list.view;

import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

class GravityConsumer implements io.reactivex.functions.Consumer<Integer> {
    final CommentInputController controller;

    GravityConsumer(CommentInputController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Integer integer) {
        Window window = controller.host.getDialog().getWindow();
        window.setGravity(integer);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The y offset only made sense with TOP gravity, so it is cleared along with the restore.
        layoutParams.y = 0;
        window.setAttributes(layoutParams);
        Log.d("input_method", "end");
    }
}
