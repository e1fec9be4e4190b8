/*
 * Calls SoftKeyboardResizer's adjustContentHeight on every global layout of the content view. It
 * first records the height from the first layout as the value to restore when the keyboard closes.
 */
package com.tencent.kameng.widget.view;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SoftKeyboardResizer owner;

    KeyboardLayoutListener(SoftKeyboardResizer owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // 第一次布局时记下内容区域的原始高度
        if (owner.firstLayout) {
            owner.originalHeight = owner.contentView.getHeight();
            owner.firstLayout = false;
        }
        owner.adjustContentHeight();
    }
}
