/*
 * Pager title whose text changes from one colour to the other at the midpoint of a swipe, with no
 * blending between colours. Leaving and entering titles check their percent against the same 0.5
 * threshold, so both titles switch together at the midpoint.
 */
package com.tencent.kameng.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 滑过一半时直接切换颜色的标题
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    private float mChangePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Example: leavePercent 0.6 ≥ 0.5 shows the normal colour, while 0.4 keeps the selected
        // colour.
        setTextColor(leavePercent >= mChangePercent ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Example: enterPercent 0.5 reaches the threshold and already shows the selected colour.
        setTextColor(enterPercent >= mChangePercent ? mSelectedColor : mNormalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }
}
