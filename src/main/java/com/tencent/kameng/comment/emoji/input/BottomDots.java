/*
 * Page indicator that draws one plain dot per page plus a separate highlight dot sliding over
 * them. refreshUI adds or removes plain dots to match the page count and hides the view when there
 * is at most one page. setSelectedDot jumps the highlight to a page, and onScroll moves it
 * smoothly while the pager drags. Every highlight position is a multiple of one step, the dot size
 * plus the margin, so it lines up only because each dot after the first gets that left margin.
 */
package com.tencent.kameng.comment.emoji.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.base.device.DensityUtil;
import com.tencent.kameng.comment.R;

public class BottomDots extends FrameLayout {
    private int mCurrentDotCount;
    private LinearLayout mDotWrapper;
    private View mSelectedDot;
    private Context mContext;
    /**
     * Static, yet reset in every init from the current context's density, so all instances share
     * the last value computed.
     */
    private static int DOT_SIZE;
    private static int DOT_MARGIN;
    private int mSelectedPos;
    private boolean mIsBlack;

    public BottomDots(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BottomDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public BottomDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // 6dp and 10dp in pixels: at density 2 this gives 12px dots and a 20px margin, so one
        // highlight step is 32px.
        DOT_SIZE = DensityUtil.dp2px(getContext(), 6.0F);
        DOT_MARGIN = DensityUtil.dp2px(getContext(), 10.0F);
        LayoutInflater.from(mContext).inflate(R.layout.view_bottom_dots, this, true);
        mDotWrapper = (LinearLayout) findViewById(R.id.dot_wrapper);
        mSelectedDot = findViewById(R.id.focus_dot);
        mSelectedDot.setBackgroundResource(R.drawable.emoji_pager_dot_selected);
    }

    public void refreshUI(int dotCount) {
        // Passing the current count again does nothing, so the highlight keeps its position.
        if (dotCount != mCurrentDotCount) {
            if (1 >= dotCount) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
            mSelectedDot.setX(0);
            mSelectedPos = 0;
            // Going from 3 to 5 dots adds two; going from 5 to 2 removes three from the end.
            int diff = dotCount - mCurrentDotCount;
            if (diff > 0) {
                for (int i = 0; i < diff; i++) {
                    // Only the dot at overall index 0 is created without a left margin.
                    mDotWrapper.addView(createNewDot(mCurrentDotCount + i == 0));
                }
            } else {
                for (int i = 0; i < -diff; i++) {
                    removeDot();
                }
            }
            mCurrentDotCount = dotCount;
        }
    }

    public void setSelectedDot(int pos) {
        // A position at or beyond the dot count is ignored.
        if (pos < mCurrentDotCount) {
            mSelectedDot.setTranslationX((DOT_SIZE + DOT_MARGIN) * pos);
            mSelectedPos = pos;
        }
    }

    public void onScroll(int pos, float offset) {
        // offset is the fraction dragged toward the next page: pos 1 with offset 0.5 at a 32px
        // step puts the highlight at 48px.
        mSelectedDot.setTranslationX((DOT_SIZE + DOT_MARGIN) * (pos + offset));
    }

    private View createNewDot(boolean isFirst) {
        View view = new View(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DOT_SIZE, DOT_SIZE);
        if (!isFirst) {
            params.setMargins(DOT_MARGIN, 0, 0, 0);
        }
        view.setLayoutParams(params);
        view.setBackgroundResource(R.drawable.emoji_pager_dot_normal);
        return view;
    }

    /**
     * Removing from the end keeps the margin-less first dot first.
     */
    private void removeDot() {
        int count = mDotWrapper.getChildCount();
        if (count > 0) {
            mDotWrapper.removeView(mDotWrapper.getChildAt(count - 1));
        }
    }
}
