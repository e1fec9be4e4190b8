/*
 * Swipe-back container built on SlidingPaneLayout. It keeps the base class's slide listener for
 * itself, as a MaskSlideListener that updates slideOffset and the mask. The caller's listener is
 * stored separately for that class to forward to. Interception is limited to drags that start
 * within the left dragOffsetPercent of the width and are no steeper than slideAngle. Touch
 * handling then tracks velocity and, on release, closes the pane when the release was slow and the
 * pane less than half open. drawChild can draw the mask child outside the base class's drawChild.
 */
package com.tencent.kameng.widget.sliding;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * 滑动返回布局：第一个子View是下层的遮罩（DimMaskView），第二个是页面内容。
 * 从左边缘向右拖动内容，完全打开时由监听者关闭页面。
 */
public class SlidingLayout extends SlidingPaneLayout {

    private DimMaskView maskView;
    private PanelSlideListener panelSlideListener;
    private VelocityTracker velocityTracker;
    private boolean slideDisabled;
    private boolean showVelocity;
    private boolean completeDrawingRect;
    private int minVelocity;
    // 可以开始拖动的左边缘宽度占比
    private float dragOffsetPercent = 1f;
    // 允许的最大纵横比 |dy|/|dx|
    private float slideAngle = 1f;
    private float downX;
    private float downY;
    private boolean edgeTouched;
    /**
     * Package-private so MaskSlideListener can write it; it is reset to 0 when the pane closes.
     */
    float slideOffset;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls super directly because the override below only stores the caller's listener. The
        // internal listener must be the one registered with the pane.
        super.setPanelSlideListener(new MaskSlideListener(this));
    }

    @Override
    public void setPanelSlideListener(PanelSlideListener listener) {
        // Leaves the internal listener in place; MaskSlideListener forwards events to this one.
        panelSlideListener = listener;
    }

    PanelSlideListener getPanelSlideListener() {
        return panelSlideListener;
    }

    DimMaskView getMaskView() {
        return maskView;
    }

    public void setMaskView(DimMaskView maskView) {
        this.maskView = maskView;
    }

    public void showVelocity(boolean show) {
        showVelocity = show;
    }

    public void setMinVelocity(int minVelocity) {
        this.minVelocity = minVelocity;
    }

    public void setDragOffsetPercent(float percent) {
        dragOffsetPercent = percent;
    }

    public void setSlideAngle(float angle) {
        slideAngle = angle;
    }

    public void disableSlide(boolean disable) {
        slideDisabled = disable;
    }

    /**
     * Has no effect if called before setMaskView.
     */
    public void enableClone(boolean enable) {
        if (maskView != null) {
            maskView.enableClone(enable);
        }
    }

    public void enableCompleteDrawingRect(boolean enable) {
        completeDrawingRect = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (slideDisabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Records whether the gesture began inside the draggable left strip, and later
                // events of the gesture use this flag. With the default of 1, any start point
                // qualifies.
                edgeTouched = downX <= getWidth() * dragOffsetPercent;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Rejects moves steeper than the allowed ratio: with slideAngle 1, dx 10 and dy 15
                // counts as vertical and is not intercepted.
                if (dy > dx * slideAngle) {
                    // 纵向滑动，不拦截
                    return false;
                }
                break;
            default:
                break;
        }
        // A gesture that qualifies still needs the base class to decide it is a drag.
        return edgeTouched && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Gestures that did not start at the edge are left for other views.
        if (slideDisabled || !edgeTouched) {
            return false;
        }
        if (velocityTracker == null) {
            // Obtained lazily for each gesture and recycled when that gesture ends.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Units of 1000 give velocity in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            float xVelocity = velocityTracker.getXVelocity();
            if (showVelocity) {
                Log.d("SlidingLayout", "release velocity " + xVelocity + ", min " + minVelocity);
            }
            // 速度不够且没拖过一半，回到关闭状态
            if (xVelocity < minVelocity && slideOffset < 0.5f) {
                closePane();
            }
            // Recycled and cleared, so the next gesture obtains a fresh tracker.
            velocityTracker.recycle();
            velocityTracker = null;
        }
        return handled;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (completeDrawingRect && child == maskView) {
            // 遮罩完整绘制，不按内容的位置裁剪
            int save = canvas.save();
            // Draws the mask at its own position, bypassing the base class's drawChild. Returning
            // false reports that no invalidate was issued.
            canvas.translate(child.getLeft(), child.getTop());
            child.draw(canvas);
            canvas.restoreToCount(save);
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }
}
