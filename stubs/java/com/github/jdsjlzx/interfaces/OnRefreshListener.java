/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served): the pull-to-refresh callback.
 */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
