/*
 * ViewPager that pages vertically. It remaps each touch event so a vertical swipe looks horizontal
 * to the base class. A page transformer then cancels the horizontal slide and moves pages
 * vertically instead. Clearing scanScroll turns paging off by refusing both interception and touch
 * handling.
 */
package com.tencent.kameng.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直方向翻页的ViewPager：页面按纵向排列，触摸事件交换x/y后交给ViewPager处理
 */
public class VerticalViewPager extends ViewPager {

    // 是否允许翻页
    private boolean scanScroll = true;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    // 交换触摸事件的x/y坐标
    private MotionEvent swapXY(MotionEvent ev) {
        // Maps y across the height onto x across the width, and x onto y, in proportion. In a
        // 400x800 view, a touch at (100, 400) becomes (200, 200).
        float width = getWidth();
        float height = getHeight();
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        // The event is changed in place, and the same object is returned.
        ev.setLocation(newX, newY);
        return ev;
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scanScroll) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // A second swap restores the original point, so child views that later receive this event
        // see the real coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scanScroll) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }

    static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Pages more than one page away are hidden.
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                // 抵消横向滑动，再按高度纵向平移
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }
}
