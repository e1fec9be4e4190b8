/*
 * Runs on the UI thread after the hot-list request succeeds. It restores the content view, records
 * the hot data, and then chains the normal-page request, so the two requests run one after the
 * other.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.view.View;

import com.tencent.kameng.bean.HomeExpressionInfo;

class ExpressionPrependRunnable implements Runnable {
    final HomeExpressionInfo.HomeExpressionDataInfo data;
    final ExpressionListRequestCallback callback;

    ExpressionPrependRunnable(ExpressionListRequestCallback expressionListRequestCallback, HomeExpressionInfo.HomeExpressionDataInfo homeExpressionDataInfo) {
        this.callback = expressionListRequestCallback;
        this.data = homeExpressionDataInfo;
    }

    @Override
    public void run() {
        this.callback.fragment.animationView.cancelAnimation();
        this.callback.fragment.canContentView.setVisibility(View.VISIBLE);
        this.callback.fragment.error.setVisibility(View.GONE);
        // The hot list goes first on page one, then the normal page is requested
        if (HomeExpressionFragment.pageNum == 1) {
            // Index 0 puts the hot list ahead of any normal pages the holder already has.
            this.callback.fragment.hotLists.add(0, this.data.getList());
        } else {
            // Past page one, a null is appended instead of the hot data, so hotLists still gains
            // one entry for this step.
            this.callback.fragment.hotLists.add(null);
        }
        // Called only after hotLists is updated, so the normal page's success handler finds the
        // hot list already in place.
        this.callback.fragment.loadNormalPage();
    }
}
