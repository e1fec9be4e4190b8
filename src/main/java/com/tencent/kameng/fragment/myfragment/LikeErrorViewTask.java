/*
 * Runs on the UI thread after the liked-posts request gets an error response. It shows the error
 * state when needed and installs a reload action on the list.
 */
package com.tencent.kameng.fragment.myfragment;

import android.view.View;

import com.tencent.kameng.R;

class LikeErrorViewTask implements Runnable {
    final LikeRequestCallback callback;

    LikeErrorViewTask(LikeRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only page 1 swaps the list for the error view and plays the network-error animation.
        // Later pages keep the posts already shown.
        if (MyLikeFragment.page == 1) {
            callback.fragment.canContentView.setVisibility(View.GONE);
            callback.fragment.error.setVisibility(View.VISIBLE);
            callback.fragment.nested.setVisibility(View.VISIBLE);
            callback.fragment.hotChallenges.setVisibility(View.GONE);
            callback.fragment.nothing.setVisibility(View.GONE);
            callback.fragment.animationView.setAnimation(R.raw.netwrok_error);
            callback.fragment.animationView.playAnimation();
        }
        // The reload listener is installed on every page, not just the first.
        callback.fragment.canContentView.setOnNetWorkErrorListener(new LikeReloadListener(this));
    }
}
