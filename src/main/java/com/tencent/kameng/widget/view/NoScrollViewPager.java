/*
 * A ViewPager whose swiping can be switched off. It starts switched off, so pages change only
 * through setCurrentItem until setNoScroll(false) is called. While disabled, both touch handling
 * and touch interception report the event as unhandled, so dragging never pages and children still
 * receive touches.
 */
package com.tencent.kameng.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.logging.api.Logger;

/**
 * @Description:定制一个ViewPager控件, 不用滑动的时候
 */
public class NoScrollViewPager extends ViewPager {
    private static final String TAG = "NoScrollViewPager";
    /**
     * The logger is looked up once from the service registry when the class loads.
     */
    private static Logger loger = ServiceRegistry.getInstance().findComponent(Logger.class);
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
            try {
                if (noScroll)
                    return false;
                else
                    return super.onTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from the ViewPager's own touch handling is logged at
                // level 6, and the event is treated as unhandled rather than propagating.
                loger.log(6, TAG, e.toString());
                return false;
            }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
            try {

                if (noScroll)
                    return false;
                else
                    return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                loger.log(6, TAG, e.toString());
                return false;
            }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
