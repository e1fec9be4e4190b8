/*
 * Shows on the UI thread that a post search could not reach the network, and handles the first
 * page differently from later pages.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.view.View;

import com.tencent.kameng.R;

class SearchPostErrorRunnable implements Runnable {
    final SearchPostCallback callback;

    SearchPostErrorRunnable(SearchPostCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // On page 1 nothing is kept: the list is hidden and the empty area plays the netwrok_error
        // animation in place of the no-result image. On a later page the loaded posts stay, and
        // the list only gets a listener that retries that page.
        if (callback.page == 1) {
            callback.fragment.canContentView.setVisibility(View.GONE);
            callback.fragment.nothing.setVisibility(View.VISIBLE);
            callback.fragment.error.setVisibility(View.VISIBLE);
            callback.fragment.nothingImg.setVisibility(View.GONE);
            callback.fragment.animationView.setAnimation(R.raw.netwrok_error);
            callback.fragment.animationView.playAnimation();
        } else {
            callback.fragment.canContentView.setOnNetWorkErrorListener(new SearchPostErrorReloadListener(this));
        }
    }
}
