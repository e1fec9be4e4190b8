/*
 * Pull-to-refresh header that a list drives through the IRefreshHeader callbacks: drag deltas,
 * release, programmatic refresh and completion. It responds by resizing an inner container and
 * updating a status label. The visible height is the container's layout height, which starts at 0.
 * Dragging past 50dp arms a refresh; releasing past it switches to refreshing and animates to
 * exactly 50dp, otherwise the header animates back to 0. The state field records the current phase
 * and limits which label changes a drag may cause.
 */
package com.tencent.kameng.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

/**
 * 发现页的下拉刷新头
 */
public class MomentRefreshHeader extends LinearLayout implements IRefreshHeader {

    private final LinearLayout container;
    private final TextView statusText;
    /**
     * Trigger height in pixels, 50dp, e.g. 150px at density 3.
     */
    private final int measuredHeight;
    private int state = STATE_NORMAL;

    public MomentRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        measuredHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        statusText = new TextView(context);
        container.addView(statusText);
        // The container starts at height 0, so the header stays hidden until it is pulled.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_NORMAL);
    }

    private void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                statusText.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                statusText.setText("正在刷新...");
                break;
            case STATE_DONE:
                statusText.setText("刷新完成");
                break;
            default:
                statusText.setText("下拉刷新");
                break;
        }
    }

    @Override
    public void onMove(float delta) {
        // Upward moves are ignored while the header is collapsed. Once it is showing, deltas of
        // either sign resize it.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // The label follows the drag only while state is no greater than
            // STATE_RELEASE_TO_REFRESH, so a refresh in progress keeps its text.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > measuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        // A refresh starts only when the header is released beyond the trigger height and state is
        // below refreshing. A true return reports that a new refresh began.
        if (getVisibleHeight() > measuredHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // A refreshing header, whether new or ongoing, settles at the trigger height; any other
        // state collapses to 0.
        smoothScrollTo(state == STATE_REFRESHING ? measuredHeight : 0);
        return isOnRefresh;
    }

    @Override
    public void onRefreshing() {
        setState(STATE_REFRESHING);
        // Used when a refresh starts without a drag: the header jumps straight to the trigger
        // height without animating.
        setVisibleHeight(measuredHeight);
    }

    @Override
    public void refreshComplete() {
        setState(STATE_DONE);
        smoothScrollTo(0);
        setState(STATE_NORMAL);
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // Clamps at 0, so a drag sum below zero never becomes a negative layout height.
        lp.height = Math.max(height, 0);
        container.setLayoutParams(lp);
    }

    @Override
    public int getVisibleHeight() {
        return container.getLayoutParams().height;
    }

    private void smoothScrollTo(int destHeight) {
        // Animates from the current height to the target over 300 ms. Each frame goes to a
        // listener constructed with this header.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new MomentHeaderUpdateListener(this));
        animator.start();
    }
}
