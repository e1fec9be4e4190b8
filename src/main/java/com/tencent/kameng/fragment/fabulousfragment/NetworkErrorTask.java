/*
 * Handles a comment request that failed because no network was available. On page 1 it replaces
 * the list with the error view, plays the error animation and ends the refresh. On any other page
 * it registers a ReloadListener, so the list's own network-error reload calls loadComments again.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import android.view.View;

import com.tencent.kameng.R;

class NetworkErrorTask implements Runnable {
    final CommentCallback callback;

    NetworkErrorTask(CommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.page == 1) {
            callback.fragment.canContentView.setVisibility(View.GONE);
            callback.fragment.error.setVisibility(View.VISIBLE);
            callback.fragment.animationView.setAnimation(R.raw.netwrok_error);
            callback.fragment.animationView.playAnimation();
            callback.fragment.canContentView.refreshComplete(10);
        } else {
            callback.fragment.canContentView.setOnNetWorkErrorListener(new ReloadListener(this));
        }
    }
}
