/*
 * One-shot pre-draw listener that moves a view's top margin by ImmersiveHelper.statusBarHeight,
 * down when increase is true and up when it is false. It handles views whose layout params come
 * from a RelativeLayout, FrameLayout or LinearLayout parent. The height is read when the view
 * first reaches pre-draw, not when the listener is built. So enableImmersiveMode only has to have
 * run before that frame.
 */
package com.tencent.kameng.widget.immersive;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class MarginShiftListener implements ViewTreeObserver.OnPreDrawListener {
    final View view;
    final boolean increase;

    MarginShiftListener(View view, boolean increase) {
        this.view = view;
        this.increase = increase;
    }

    @Override
    public boolean onPreDraw() {
        // Removed before anything else, so the shift is applied once even though onPreDraw fires
        // every frame.
        view.getViewTreeObserver().removeOnPreDrawListener(this);

        // Any other type of layout params matches no branch and keeps its margins, but a layout is
        // still requested below.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // 如果layoutParams是RL的
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) layoutParams;

            // Example: a topMargin of 10 and a statusBarHeight of 60 give 70 when increasing.
            // Decreasing from 70 gives 10 again.
            int currTopMargin = rlParams.topMargin;
            int adjustTopMargin = currTopMargin;
            if (increase) {
                adjustTopMargin += ImmersiveHelper.statusBarHeight;
            } else {
                adjustTopMargin -= ImmersiveHelper.statusBarHeight;
            }

            // Only the top margin changes. setLayoutParams then hands the changed params back so
            // the parent lays the view out with them.
            rlParams.setMargins(rlParams.leftMargin, adjustTopMargin, rlParams.rightMargin, rlParams.bottomMargin);
            view.setLayoutParams(rlParams);
        }
        // 如果layoutParams是FL的
        else if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) layoutParams;

            int currTopMargin = flParams.topMargin;
            int adjustTopMargin = currTopMargin;
            if (increase) {
                adjustTopMargin += ImmersiveHelper.statusBarHeight;
            } else {
                adjustTopMargin -= ImmersiveHelper.statusBarHeight;
            }

            flParams.setMargins(flParams.leftMargin, adjustTopMargin, flParams.rightMargin, flParams.bottomMargin);
            view.setLayoutParams(flParams);
        }
        // 如果layoutParams是LL的
        else if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) layoutParams;

            int currTopMargin = llParams.topMargin;
            int adjustTopMargin = currTopMargin;
            if (increase) {
                adjustTopMargin += ImmersiveHelper.statusBarHeight;
            } else {
                adjustTopMargin -= ImmersiveHelper.statusBarHeight;
            }

            llParams.setMargins(llParams.leftMargin, adjustTopMargin, llParams.rightMargin, llParams.bottomMargin);
            view.setLayoutParams(llParams);
        }
        // Runs on every path, including layout params that matched no branch. Returning true lets
        // the current frame draw.
        view.requestLayout();
        return true;
    }

}
