/*
 * Applies a normal-page expression response on the UI thread. A non-empty page cancels the error
 * animation and shows the list. It records the page in the fragment's hot and normal holders, then
 * fills the adapter: on page one it replaces the rows with the hot lists, and on later pages it
 * appends the normal lists. A missing or short page then turns off further loading.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.view.View;

import com.tencent.kameng.bean.HomeExpressionInfo;

class ExpressionLoadSuccessRunnable implements Runnable {
    final HomeExpressionInfo.HomeExpressionDataInfo data;
    final HomeExpressionRequestCallback callback;

    ExpressionLoadSuccessRunnable(HomeExpressionRequestCallback homeExpressionRequestCallback, HomeExpressionInfo.HomeExpressionDataInfo homeExpressionDataInfo) {
        this.callback = homeExpressionRequestCallback;
        this.data = homeExpressionDataInfo;
    }

    @Override
    public void run() {
        // Worked example: 7 items are shown and then no-more is set; 10 items leave loading on; an
        // empty or null list shows nothing and only sets no-more.
        if (this.data != null && this.data.getList() != null && this.data.getList().size() > 0) {
            this.callback.fragment.animationView.cancelAnimation();
            this.callback.fragment.canContentView.setVisibility(View.VISIBLE);
            this.callback.fragment.error.setVisibility(View.GONE);
            // items keeps just the latest page, while hotLists and normalLists each gain this page
            // as one more entry.
            this.callback.fragment.items = this.data.getList();
            this.callback.fragment.hotLists.add(this.data.getList());
            this.callback.fragment.normalLists.add(this.data.getList());
            // On page one, hotLists already holds the hot list at index 0, placed there by the
            // prepend step, so setData shows the hot list ahead of this page.
            if (HomeExpressionFragment.pageNum == 1) {
                this.callback.fragment.expressionAdapter.setData(this.callback.fragment.hotLists);
            } else {
                this.callback.fragment.expressionAdapter.addAll(this.callback.fragment.normalLists);
            }
            // Passes the same page size, 10, that the check below uses.
            this.callback.fragment.canContentView.refreshComplete(10);
        }
        // Fewer than a full page of 10 means there is nothing more to load
        if (this.data == null || this.data.getList() == null || this.data.getList().size() < 10) {
            this.callback.fragment.canContentView.setNoMore(true);
        }
    }
}
