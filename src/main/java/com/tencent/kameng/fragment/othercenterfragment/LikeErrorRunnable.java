/*
 * Runs on the UI thread when a like-list request cannot reach the network. It shows the error
 * panel and installs a retry listener on the list.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.view.View;

import com.tencent.kameng.R;

class LikeErrorRunnable implements Runnable {
    final LikeResponseCallback callback;

    LikeErrorRunnable(LikeResponseCallback likeResponseCallback) {
        this.callback = likeResponseCallback;
    }

    @Override
    public void run() {
        // Only the first page swaps the list for the error panel and plays the netwrok_error
        // animation. On later pages the loaded posts stay visible.
        if (this.callback.fragment.page == 1) {
            this.callback.fragment.canContentView.setVisibility(View.GONE);
            this.callback.fragment.error.setVisibility(View.VISIBLE);
            this.callback.fragment.nested.setVisibility(View.VISIBLE);
            this.callback.fragment.nothing.setVisibility(View.GONE);
            this.callback.fragment.animationView.setAnimation(R.raw.netwrok_error);
            this.callback.fragment.animationView.playAnimation();
        }
        // Installed on every failure, whatever the page, so the list's network-error retry calls
        // LikeErrorReloadListener.
        this.callback.fragment.canContentView.setOnNetWorkErrorListener(new LikeErrorReloadListener(this));
    }
}
