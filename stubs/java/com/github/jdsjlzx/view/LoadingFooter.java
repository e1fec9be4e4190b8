/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served): the load-more footer
 * with its states (loading, no more, network error) and the hint texts and colours the app sets.
 */
package com.github.jdsjlzx.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private final ProgressBar progressBar;
    private final TextView hintText;
    private State state = State.Normal;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "已经到底了";
    private String noNetWorkHint = "网络不给力，点击重试";
    private int progressStyle;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        hintText = new TextView(context);
        addView(progressBar);
        addView(hintText);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    public void setHint(String loading, String noMore, String noNetWork) {
        loadingHint = loading;
        noMoreHint = noMore;
        noNetWorkHint = noNetWork;
        setState(state);
    }

    public void setViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        Context context = getContext();
        hintText.setTextColor(context.getResources().getColor(hintColor));
        setBackgroundColor(context.getResources().getColor(backgroundColor));
        progressBar.getIndeterminateDrawable().setTint(context.getResources().getColor(indicatorColor));
    }

    /**
     * Here the style is only stored and never applied to the progress bar, whereas the library
     * uses it to choose the loading indicator animation.
     */
    public void setProgressStyle(int style) {
        progressStyle = style;
    }

    public int getProgressStyle() {
        return progressStyle;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        switch (state) {
            case Loading:
                setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                hintText.setText(loadingHint);
                break;
            case TheEnd:
                setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                hintText.setText(noMoreHint);
                break;
            case NetWorkError:
                setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                hintText.setText(noNetWorkHint);
                break;
            default:
                setVisibility(View.GONE);
                hintText.setText("");
                break;
        }
    }

    public CharSequence getHintText() {
        return hintText.getText();
    }
}
