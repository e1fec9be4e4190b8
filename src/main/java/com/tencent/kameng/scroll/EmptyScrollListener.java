/*
 * Implements every LScrollListener callback as a no-op, so subclasses such as DelayedCallback and
 * PauseScrollListener override only onScrollStart and onScrollStop.
 */
package com.tencent.kameng.scroll;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public abstract class EmptyScrollListener implements LRecyclerView.LScrollListener {
    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onScrolled(int x, int y) {

    }

    @Override
    public void onScrollStateChanged(int scrollState) {

    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollStop() {

    }
}
