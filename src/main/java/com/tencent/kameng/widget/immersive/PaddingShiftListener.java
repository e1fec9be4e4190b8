/*
 * One-shot pre-draw listener that moves a view's paddingTop up or down by
 * ImmersiveHelper.statusBarHeight, using the value read when the view is about to draw.
 */
package com.tencent.kameng.widget.immersive;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 按状态栏高度增加或减少view的paddingTop。
 */
final class PaddingShiftListener implements ViewTreeObserver.OnPreDrawListener {
    final View view;
    final boolean increase;

    PaddingShiftListener(View view, boolean increase) {
        this.view = view;
        this.increase = increase;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first, so the shift happens only once.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Example: a paddingTop of 8 and a statusBarHeight of 60 give 68 when increasing.
        // Decreasing from 68 gives 8. The other sides keep their padding.
        int currPaddingTop = view.getPaddingTop();
        int adjustHeight = currPaddingTop;
        if (increase) {
            adjustHeight += ImmersiveHelper.statusBarHeight;
        } else {
            adjustHeight -= ImmersiveHelper.statusBarHeight;
        }
        view.setPadding(view.getPaddingLeft(), adjustHeight, view.getPaddingRight(), view.getPaddingBottom());
        view.requestLayout();
        return true;
    }

}
