/*
 * Shrinks an activity's content view to the visible window area while the soft keyboard is open,
 * and restores its first recorded height when the keyboard closes. assistActivity attaches a
 * global layout listener to the first child of the content frame. That listener holds the instance
 * and calls adjustContentHeight after every layout. The child's layout params must be FrameLayout
 * params, since they are cast and edited directly.
 */
package com.tencent.kameng.widget.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {

    View contentView;
    int originalHeight;
    boolean firstLayout = true;
    private int previousVisibleHeight;
    private Activity activity;
    private int statusBarHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    /**
     * 自动调整软键盘模式
     *
     * @param activity
     *            需要调整的页面
     */
    public static void assistActivity(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private SoftKeyboardResizer(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        this.activity = activity;
        FrameLayout content = (FrameLayout) this.activity
                .findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardLayoutListener(this));
        contentLayoutParams = (FrameLayout.LayoutParams) contentView
                .getLayoutParams();
    }

    final void adjustContentHeight() {
        int usableHeightNow = computeVisibleHeight();
        // previousVisibleHeight starts at 0, so the first call always adjusts. Later calls act
        // only when the visible height changed, which also keeps the requestLayout below from
        // re-triggering work.
        if (usableHeightNow != previousVisibleHeight) {

            // For example, a root of 1920 with 1100 visible gives a difference of 820, which is
            // above 480, so the keyboard counts as open. The height becomes 1100, plus the status
            // bar height on KitKat and later.
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - usableHeightNow;

            // 如果已经超出屏幕的1/4了,就可以认为键盘弹出了
            if (heightDifference > (rootViewHeight / 4)) {
                // 为了兼容4.4，如果是4.4及以上版本，就需要加上状态栏的高度了
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentLayoutParams.height = rootViewHeight
                            - heightDifference + statusBarHeight;
                } else {
                    contentLayoutParams.height = rootViewHeight
                            - heightDifference;
                }
            } else {
                // 如果没超出屏幕的1/4就会认为键盘关闭，就重新把之前原始的参数设进去
                contentLayoutParams.height = originalHeight;
            }
            contentView.requestLayout();
            previousVisibleHeight = usableHeightNow;
        }
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // This is the height of the visible display frame, which excludes the area the keyboard
        // covers.
        return r.bottom - r.top;
    }
}
