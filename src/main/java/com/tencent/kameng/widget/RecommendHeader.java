/*
 * Pull-to-refresh header with a spinner and a status label, driven through the IRefreshHeader
 * callbacks. Drag deltas grow or shrink an inner container whose layout height is the visible
 * height, and releasing beyond 60dp starts a refresh and settles the header at that height.
 * Completion happens in stages. refreshComplete shows the done text and posts a task to the main
 * looper 200 ms later. reset collapses the header and posts another task 500 ms later, which is
 * after the 300 ms collapse animation. setState skips redundant label updates.
 */
package com.tencent.kameng.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

/**
 * 首页推荐列表的下拉刷新头
 */
public class RecommendHeader extends LinearLayout implements IRefreshHeader {

    private final LinearLayout container;
    private final ProgressBar progressBar;
    private final TextView statusText;
    /**
     * A handler bound to the main looper runs delayed tasks on the UI thread, whichever thread
     * posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = STATE_NORMAL;
    private final int measuredHeight;

    public RecommendHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Trigger height of 60dp, e.g. 180px at density 3.
        measuredHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        statusText = new TextView(context);
        container.addView(progressBar);
        container.addView(statusText);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        // Skips a repeat of the current state, but only once the label has text. The constructor's
        // first call passes STATE_NORMAL while state already equals it, and the still-empty label
        // forces that first update.
        if (state == this.state && statusText.getText().length() > 0) {
            return;
        }
        // The spinner shows only while refreshing.
        progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                statusText.setText("松开刷新推荐");
                break;
            case STATE_REFRESHING:
                statusText.setText("正在为你推荐...");
                break;
            case STATE_DONE:
                statusText.setText("推荐已更新");
                break;
            default:
                statusText.setText("下拉刷新推荐");
                break;
        }
        // State is stored last, so the early-return check above compares against the previous
        // state.
        this.state = state;
    }

    @Override
    public void onMove(float delta) {
        // A collapsed header ignores upward moves; after that, deltas of either sign resize it.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > measuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        // Only a release past 60dp from a state below refreshing starts a new refresh, which the
        // true return reports.
        if (getVisibleHeight() > measuredHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // The header settles at 60dp while refreshing and otherwise collapses to 0.
        smoothScrollTo(state == STATE_REFRESHING ? measuredHeight : 0);
        return isOnRefresh;
    }

    @Override
    public void onRefreshing() {
        setState(STATE_REFRESHING);
        setVisibleHeight(measuredHeight);
    }

    @Override
    public void refreshComplete() {
        setState(STATE_DONE);
        // The done text stays visible for 200 ms before the posted task runs on the main thread.
        handler.postDelayed(new RecommendResetTask(this), 200);
    }

    // 收起并在收起后恢复初始状态
    public void reset() {
        smoothScrollTo(0);
        // The 500 ms delay outlasts the 300 ms collapse animation, so the follow-up task runs
        // after the header is hidden.
        handler.postDelayed(new RecommendStateTask(this), 500);
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // Negative sums are clamped to 0.
        lp.height = Math.max(height, 0);
        container.setLayoutParams(lp);
    }

    @Override
    public int getVisibleHeight() {
        return container.getLayoutParams().height;
    }

    private void smoothScrollTo(int destHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new RecommendHeightUpdateListener(this));
        animator.start();
    }
}
