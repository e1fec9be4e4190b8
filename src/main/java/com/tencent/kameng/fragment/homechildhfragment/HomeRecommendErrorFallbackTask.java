/*
 * Runs on the UI thread when the concern feed request finds no network. On the first page it swaps
 * the list for the error animation and broadcasts a refresh intent with offSet 0. On any page it
 * installs a listener, so the list's network-error retry reloads the page after the last stored
 * post.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.content.Intent;
import android.view.View;

import com.tencent.kameng.R;

class HomeRecommendErrorFallbackTask implements Runnable {
    final HomeRecommendRequestCallback2 task;

    HomeRecommendErrorFallbackTask(HomeRecommendRequestCallback2 callback) {
        task = callback;
    }

    @Override
    public void run() {
        // A fragment whose list view is gone gets no change at all.
        if (task.fragment.canContentView != null) {
            if (task.fragment.pageNumber == 1) {
                task.fragment.canContentView.setVisibility(View.GONE);
                task.fragment.error.setVisibility(View.VISIBLE);
                task.fragment.animationView.setAnimation(R.raw.netwrok_error);
                task.fragment.animationView.playAnimation();
                Intent intent = new Intent();
                intent.setAction("refresh");
                intent.putExtra("offSet", 0);
                task.fragment.getActivity().sendBroadcast(intent);
            }
            // Installed on every page, not only page 1, so that a failed page load can be retried.
            task.fragment.canContentView.setOnNetWorkErrorListener(new HomeRecommendPaginationFallbackListener(this));
        }
    }
}
