/*
 * Gesture callbacks for a MySimpleDraweeView: a confirmed single tap calls the view's click
 * listener if one is set, and a drag while the view's scale is above 1 moves its matrix and
 * redraws.
 */
package com.tencent.kameng.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapAndDragListener extends GestureDetector.SimpleOnGestureListener {
    final MySimpleDraweeView view;


    TapAndDragListener(MySimpleDraweeView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (view.mClickListener != null) {
            view.mClickListener.onClick();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (view.mCurrentScale > 1) {
            // The distances are negated because onScroll reports them opposite to the finger's
            // motion, so the image follows the finger.
            view.mCurrentMatrix.postTranslate(-distanceX, -distanceY);
            view.invalidate();
        }
        return true;
    }
}
