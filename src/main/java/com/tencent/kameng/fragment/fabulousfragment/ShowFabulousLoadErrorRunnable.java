/*
 * Handles an unavailable network on the UI thread. On page 1 it hides the list and plays the
 * network-error animation in the error view. On later pages it keeps the list and installs
 * FabulousLoadErrorReloadListener, so that a retry from the list calls loadPosts again.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import android.view.View;

import com.tencent.kameng.R;

class ShowFabulousLoadErrorRunnable implements Runnable {
    final FabulousRequestCallback outer;

    ShowFabulousLoadErrorRunnable(FabulousRequestCallback callback) {
        this.outer = callback;
    }

    public void run() {
        if (this.outer.fragment.page == 1) {
            this.outer.fragment.canContentView.setVisibility(View.GONE);
            this.outer.fragment.error.setVisibility(View.VISIBLE);
            this.outer.fragment.animationView.setAnimation(R.raw.netwrok_error);
            this.outer.fragment.animationView.playAnimation();

        }else {
            this.outer.fragment.canContentView.setOnNetWorkErrorListener(new FabulousLoadErrorReloadListener(this));
        }
    }
}
