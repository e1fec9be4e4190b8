/*
 * Pager indicator that draws one drawable under the titles, with left and right edges moving
 * between titles as pages scroll. The mode decides which horizontal span of a title the edges
 * follow. onPositionDataProvide supplies the title positions, onPageScrolled interpolates the
 * edges and asks for a redraw, and onDraw sets the drawable's bounds from those edges, a height
 * and a bottom offset.
 */
package com.tencent.kameng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 用图片作指示器，随翻页在标题间滑动
 */
public class CommonPagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;   // 与标题等宽
    public static final int MODE_WRAP_CONTENT = 1; // 与文字等宽
    public static final int MODE_EXACTLY = 2;      // 固定宽度 drawableWidth

    /**
     * Starts at 0, which is MODE_MATCH_EDGE; values other than 0 and 1 behave like MODE_EXACTLY.
     */
    private int mMode;
    private Drawable mIndicatorDrawable;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mDrawableHeight;
    private float mDrawableWidth;
    private float mYOffset;
    private List<PositionData> mPositionDataList;
    /**
     * Both edges stay 0 until the first onPageScrolled, so until then the drawable is drawn with
     * zero width.
     */
    private int left;
    private int right;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    private float startOf(PositionData data) {
        if (mMode == MODE_MATCH_EDGE) {
            return data.mLeft;
        }
        if (mMode == MODE_WRAP_CONTENT) {
            return data.mContentLeft;
        }
        // Centres a span of mDrawableWidth on the title. Example: a title at left 100 with width
        // 200 and a drawable width of 40 starts at 180 and ends at 220.
        return data.mLeft + (data.width() - mDrawableWidth) / 2;
    }

    private float endOf(PositionData data) {
        if (mMode == MODE_MATCH_EDGE) {
            return data.mRight;
        }
        if (mMode == MODE_WRAP_CONTENT) {
            return data.mContentRight;
        }
        return data.mLeft + (data.width() + mDrawableWidth) / 2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing is computed without a drawable or position data, so the edges keep their last
        // values.
        if (mIndicatorDrawable == null || mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        // Clamping keeps both indexes inside the list. On the last page, next is the same title,
        // so the edges stay put.
        PositionData current = mPositionDataList.get(Math.min(Math.max(position, 0), last));
        PositionData next = mPositionDataList.get(Math.min(Math.max(position + 1, 0), last));
        // The two interpolators are separate, so the edges can move at different rates. Example:
        // with linear interpolation, offset 0.5 and starts of 180 and 380, left becomes 280.
        left = (int) (startOf(current) + (startOf(next) - startOf(current)) * mStartInterpolator.getInterpolation(positionOffset));
        right = (int) (endOf(current) + (endOf(next) - endOf(current)) * mEndInterpolator.getInterpolation(positionOffset));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndicatorDrawable == null) {
            return;
        }
        // mYOffset lifts the drawable from the bottom edge of the view, and the drawable's height
        // extends upward from there.
        int bottom = (int) (getHeight() - mYOffset);
        int top = (int) (bottom - mDrawableHeight);
        mIndicatorDrawable.setBounds(left, top, right, bottom);
        mIndicatorDrawable.draw(canvas);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        mIndicatorDrawable = indicatorDrawable;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setDrawableHeight(float drawableHeight) {
        mDrawableHeight = drawableHeight;
    }

    public void setDrawableWidth(float drawableWidth) {
        mDrawableWidth = drawableWidth;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // null falls back to linear, so onPageScrolled never calls a null interpolator.
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }
}
