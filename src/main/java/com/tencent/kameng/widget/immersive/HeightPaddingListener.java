/*
 * One-shot pre-draw listener that makes a view taller by ImmersiveHelper.statusBarHeight and
 * pushes its content down by the same amount, so the view extends under the status bar.
 */
package com.tencent.kameng.widget.immersive;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class HeightPaddingListener implements ViewTreeObserver.OnPreDrawListener {
    final View view;

    HeightPaddingListener(View view1) {
        view = view1;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first, so this runs for a single frame only.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Example: a height of 120 and a statusBarHeight of 60 give a height of 180 and 60 more
        // paddingTop, which leaves 120 for content.
        float vh = view.getHeight();
        ViewGroup.LayoutParams la = view.getLayoutParams();
        // 高度增加状态栏高度
        la.height = (int) (vh + ImmersiveHelper.statusBarHeight);
        // paddingTop同样增加状态栏高度，内容下移
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ImmersiveHelper.statusBarHeight, view.getPaddingRight(),
                view.getPaddingBottom());
        view.setLayoutParams(la);
        return true;
    }
}
