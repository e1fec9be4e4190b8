/*
 * Runs on the UI thread for HomeRecommendRequestCallback when there is no network. In load mode 1
 * it shows the error animation in place of the list and broadcasts a refresh intent with offSet 0.
 * In every mode it sets a retry listener that pages on from lastData.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.content.Intent;
import android.view.View;

import com.tencent.kameng.R;

class NetworkErrorRetryFallbackTask implements Runnable {
    final HomeRecommendRequestCallback owner;

    NetworkErrorRetryFallbackTask(HomeRecommendRequestCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        // Only load mode 1 replaces the list; other modes keep the posts already shown.
        if (owner.fragment.loadMode == 1) {
            owner.fragment.canContentView.setVisibility(View.GONE);
            owner.fragment.error.setVisibility(View.VISIBLE);
            owner.fragment.animationView.setAnimation(R.raw.netwrok_error);
            owner.fragment.animationView.playAnimation();
            Intent intent = new Intent();
            intent.setAction("refresh");
            intent.putExtra("offSet", 0);
            owner.fragment.getActivity().sendBroadcast(intent);
        }

        owner.fragment.canContentView.setOnNetWorkErrorListener(new PaginationReloadFallbackListener(this));
    }
}
