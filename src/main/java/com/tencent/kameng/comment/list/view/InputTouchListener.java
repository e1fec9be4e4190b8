/*
 * Records where a touch on the input field goes down and, on release, finds how far it moved.
 */
package com.tencent.kameng.comment.list.view;

import android.view.MotionEvent;
import android.view.View;

class InputTouchListener implements View.OnTouchListener {
    final CommentInputController controller;

    InputTouchListener(CommentInputController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            controller.downX = event.getX();
            controller.downY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // The larger of the two axis distances: down at (10,20) and up at (13,28) gives move
            // 8.
            float move = (float) Math.max(Math.abs(x - controller.downX), Math.abs(y - controller.downY));
            if (move < controller.touchSlop && controller.emojiInput.getVisibility() == View.VISIBLE) {
            }
        }
        // Returning false leaves the touch to the EditText itself.
        return false;
    }
}
