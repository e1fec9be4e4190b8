/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served; the app used a fork
 * with addLScrollListener and scroll start/stop callbacks): a RecyclerView with pull-to-refresh
 * (refresh header at adapter position 0) and load-more (footer with loading / no-more /
 * network-error states), driven through LRecyclerViewAdapter.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.view.ArrowRefreshHeader;
import com.github.jdsjlzx.view.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Two busy flags drive the list, refreshing and loadingData, and while either is set no new
 * refresh or load-more starts. A drag while the refresh header is attached feeds onMove at half
 * the finger distance, and the release may start a refresh. A scroll that comes to rest at the
 * last item starts load-more. refreshComplete or setNoMore clears the flag and resets the footer.
 * setAdapter hands the header and footer only to an LRecyclerViewAdapter, so any other adapter
 * gets no refresh or footer rows.
 */
public class LRecyclerView extends RecyclerView {

    private static final float DRAG_RATE = 2.0f;

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing = false;
    private boolean loadingData = false;
    private boolean noMore = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private IRefreshHeader refreshHeader;
    private LoadingFooter loadMoreFooter;
    private LRecyclerViewAdapter wrapAdapter;
    private final List<LScrollListener> scrollListeners = new ArrayList<>();
    private float lastY = -1;
    private int pageSize = 10;
    private int lastScrollState = SCROLL_STATE_IDLE;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        loadMoreFooter = new LoadingFooter(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            wrapAdapter = (LRecyclerViewAdapter) adapter;
            wrapAdapter.setRefreshHeader(refreshHeader);
            wrapAdapter.setLoadMoreFooter(loadMoreFooter);
        } else {
            wrapAdapter = null;
        }
        super.setAdapter(adapter);
    }

    public void setRefreshHeader(IRefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
        if (wrapAdapter != null) {
            wrapAdapter.setRefreshHeader(refreshHeader);
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            loadMoreFooter.setState(LoadingFooter.State.Normal);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** 显示网络错误的 footer，点击后重新加载 */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        loadMoreFooter.setState(LoadingFooter.State.NetWorkError);
        loadMoreFooter.setOnClickListener(new RetryClick(loadMoreFooter, listener));
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        loadMoreFooter.setHint(loading, noMore, noNetWork);
    }

    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        loadMoreFooter.setViewColor(indicatorColor, hintColor, backgroundColor);
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadMoreFooter.setProgressStyle(style);
    }

    public void addLScrollListener(LScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** 一页加载完成 */
    public void refreshComplete(int pageSize) {
        this.pageSize = pageSize;
        if (refreshing) {
            noMore = false;
            refreshing = false;
            refreshHeader.refreshComplete();
            if (wrapAdapter != null && wrapAdapter.getInnerAdapter().getItemCount() < pageSize) {
                loadMoreFooter.setState(LoadingFooter.State.Normal);
            }
        } else if (loadingData) {
            loadingData = false;
            loadMoreFooter.setState(LoadingFooter.State.Normal);
        }
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        loadMoreFooter.setState(noMore ? LoadingFooter.State.TheEnd : LoadingFooter.State.Normal);
    }

    public void forceToRefresh() {
        if (loadingData || refreshing) {
            return;
        }
        if (pullRefreshEnabled && refreshListener != null) {
            refreshHeader.onRefreshing();
            startRefresh();
        }
    }

    private void startRefresh() {
        refreshing = true;
        loadMoreFooter.setState(LoadingFooter.State.Normal);
        refreshListener.onRefresh();
    }

    private boolean isOnTop() {
        return refreshHeader.getHeaderView().getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (isOnTop() && pullRefreshEnabled && refreshListener != null && !refreshing && !loadingData) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (isOnTop() && pullRefreshEnabled && refreshListener != null && !refreshing && !loadingData
                        && refreshHeader.releaseAction()) {
                    startRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        for (LScrollListener listener : scrollListeners) {
            listener.onScrolled(dx, dy);
            if (dy > 0) {
                listener.onScrollUp();
            } else if (dy < 0) {
                listener.onScrollDown();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        for (LScrollListener listener : scrollListeners) {
            listener.onScrollStateChanged(state);
            if (state == SCROLL_STATE_IDLE) {
                listener.onScrollStop();
            } else if (lastScrollState == SCROLL_STATE_IDLE) {
                listener.onScrollStart();
            }
        }
        lastScrollState = state;
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        LayoutManager layoutManager = getLayoutManager();
        if (loadMoreListener == null || !loadMoreEnabled || layoutManager == null || wrapAdapter == null) {
            return;
        }
        int visibleCount = layoutManager.getChildCount();
        int totalCount = layoutManager.getItemCount();
        if (visibleCount > 0 && findLastVisibleItemPosition(layoutManager) >= totalCount - 1
                && totalCount > visibleCount && !noMore && !refreshing && !loadingData) {
            loadingData = true;
            loadMoreFooter.setState(LoadingFooter.State.Loading);
            loadMoreListener.onLoadMore();
        }
    }

    private static int findLastVisibleItemPosition(LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int position : last) {
                max = Math.max(max, position);
            }
            return max;
        }
        return -1;
    }

    static class RetryClick implements View.OnClickListener {
        final LoadingFooter footer;
        final OnNetWorkErrorListener listener;

        RetryClick(LoadingFooter footer, OnNetWorkErrorListener listener) {
            this.footer = footer;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            footer.setState(LoadingFooter.State.Loading);
            listener.reload();
        }
    }

    /** 滚动回调：方向、距离、状态，以及滚动开始/停止 */
    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);

        void onScrollStart();

        void onScrollStop();
    }
}
