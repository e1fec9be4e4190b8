/*
 * Dialog that calls onOutsideTouch for each touch landing beyond its window, then still passes the
 * event on to Dialog's own handling.
 */
package com.tencent.kameng.comment.list.view;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class OutsideTouchDialog extends Dialog {
    public OutsideTouchDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutsideTouch(getContext(), event)) {
            onOutsideTouch();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are relative to the window, and the scaled touch slop widens the bounds. For
     * example, with a width of 1080 and a slop of 16, x = 1090 counts as inside and x = 1100 as
     * outside.
     */
    private boolean isOutsideTouch(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    protected abstract void onOutsideTouch();
}
