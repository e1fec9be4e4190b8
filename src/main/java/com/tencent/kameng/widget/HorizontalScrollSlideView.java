/*
 * Wraps a horizontally scrolling row of views and fires a callback when a finger lifts after
 * dragging left while the row is at its right end. The constructor builds one horizontal
 * LinearLayout as the scroll view's only child, and callers fill it through setContentViews or the
 * exposed container. onTouchEvent records where the finger went down and checks direction and
 * position on release. It always passes the event on, so normal scrolling keeps working.
 */
package com.tencent.kameng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 横向滑动列表，滑到最右端后继续左滑松手时回调 onSlideBottom
 */
public class HorizontalScrollSlideView extends HorizontalScrollView {

    private final LinearLayout contentContainer;
    private OnSlideBottomListener onSlideBottomListener;
    private float downX;

    public HorizontalScrollSlideView(Context context) {
        this(context, null);
    }

    public HorizontalScrollSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView allows one direct child, so every content view goes into this
        // container. Wrap-content width lets it grow wider than the view, which is what makes
        // scrolling possible.
        addView(contentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setContentViews(List<View> contentViews) {
        contentContainer.removeAllViews();
        for (View view : contentViews) {
            contentContainer.addView(view);
        }
    }

    public LinearLayout getContentContainer() {
        return contentContainer;
    }

    public void setOnSlideBottomListener(OnSlideBottomListener listener) {
        onSlideBottomListener = listener;
    }

    private boolean isAtRightEnd() {
        // True once the visible window's right edge reaches the content's right edge, e.g. scrollX
        // 600 + width 400 >= content 1000. It is also true whenever the content is narrower than
        // the view.
        return getScrollX() + getWidth() >= contentContainer.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // 已到右端且手指继续向左滑
                if (downX - ev.getX() > 0 && isAtRightEnd() && onSlideBottomListener != null) {
                    onSlideBottomListener.onSlideBottom();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnSlideBottomListener {
        void onSlideBottom();
    }
}
