/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served): the pull-to-refresh
 * header LRecyclerView drives (the default ArrowRefreshHeader, or the app's own headers).
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface IRefreshHeader {
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    /** 手指下拉 delta 像素 */
    void onMove(float delta);

    /** 松手：返回 true 表示开始刷新 */
    boolean releaseAction();

    /** 强制进入刷新状态 */
    void onRefreshing();

    void refreshComplete();

    View getHeaderView();

    int getVisibleHeight();
}
