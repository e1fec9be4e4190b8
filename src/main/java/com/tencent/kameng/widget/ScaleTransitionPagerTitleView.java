/*
 * Title that adds scaling to the two-colour behaviour, between 0.75 and full size. Selecting snaps
 * it to full size and deselecting snaps it to the minimum. Swipe progress blends both colour and
 * scale linearly between those two ends.
 */
package com.tencent.kameng.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * 滑动时颜色渐变并缩放的标题，选中的标题最大
 */
public class ScaleTransitionPagerTitleView extends MySimplePagerTitleView {
    /**
     * One shared static evaluator blends two ARGB colours channel by channel.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(mMinScale);
        setScaleY(mMinScale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
        // Shrinks linearly with leave progress: at 0.5 the scale is 1 + (0.75 - 1) * 0.5 = 0.875.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
        // Grows from 0.75 at progress 0 to 1.0 at full progress, mirroring onLeave.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }
}
