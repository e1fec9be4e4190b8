/*
 * TextView that shows a badge on a rounded background drawable whose colour can be changed. It
 * places itself in a corner of a FrameLayout parent by setting gravity and margins on its own
 * layout params. Position and margin both apply at once through applyPosition, which only acts
 * once the view has FrameLayout layout params.
 */
package com.tencent.kameng.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：圆角背景上的数字，按位置贴在父布局的角上
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * One drawable instance, so setBadgeBackgroundColor recolours the background that is already
     * set.
     */
    private final GradientDrawable badgeBackground = new GradientDrawable();
    private int badgeMargin;
    /**
     * Used together with badgeMargin, which stays 0 until setBadgeMargin is called.
     */
    private int badgePosition = POSITION_TOP_RIGHT;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Horizontal padding only; the height comes from the text and the layout.
        int padding = dipToPixels(5);
        setPadding(padding, 0, padding, 0);
        badgeBackground.setCornerRadius(dipToPixels(8));
        setBackgroundDrawable(badgeBackground);
    }

    private int dipToPixels(int dip) {
        // Rounds to the nearest pixel. Example: 5dp at density 2.75 is 13.75 + 0.5 = 14.25, which
        // truncates to 14.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setBadgeBackgroundColor(int color) {
        badgeBackground.setColor(color);
        invalidate();
    }

    /** 与父布局边缘的距离，单位dp */
    public void setBadgeMargin(int margin) {
        // The value is converted at once, so later density changes do not affect it.
        badgeMargin = dipToPixels(margin);
        applyPosition();
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyPosition();
    }

    private void applyPosition() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view is added to a FrameLayout, the params are null or another type. The call
        // then does nothing, and the stored position and margin wait for the next setter call.
        if (!(params instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(badgeMargin, badgeMargin, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(badgeMargin, 0, 0, badgeMargin);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, badgeMargin, badgeMargin);
                break;
            case POSITION_CENTER:
                // 居中时保留外部设置的边距
                lp.gravity = Gravity.CENTER;
                break;
            // Covers POSITION_TOP_RIGHT and any value outside the constants, which are all treated
            // as top right.
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, badgeMargin, badgeMargin, 0);
                break;
        }
        // Setting the params again asks the parent to lay the badge out at the new position.
        setLayoutParams(lp);
    }
}
