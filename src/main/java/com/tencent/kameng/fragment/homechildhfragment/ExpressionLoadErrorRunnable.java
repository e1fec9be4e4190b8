/*
 * Handles a normal-page expression request that found no network, on the UI thread. On the first
 * page it hides the list, plays the error animation, and broadcasts a refresh with offset 0. On
 * any page it installs a retry listener that reloads the normal page.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.view.View;
import android.content.Intent;

import com.tencent.kameng.R;

class ExpressionLoadErrorRunnable implements Runnable {
    final HomeExpressionRequestCallback callback;

    ExpressionLoadErrorRunnable(HomeExpressionRequestCallback homeExpressionRequestCallback) {
        this.callback = homeExpressionRequestCallback;
    }

    @Override
    public void run() {
        // pageNum is static and shared across fragment instances. When loading more fails, the
        // rows already shown stay visible.
        if (HomeExpressionFragment.pageNum == 1) {
            this.callback.fragment.canContentView.setVisibility(View.GONE);
            this.callback.fragment.error.setVisibility(View.VISIBLE);
            this.callback.fragment.animationView.setAnimation(R.raw.netwrok_error);
            this.callback.fragment.animationView.playAnimation();
            Intent intent = new Intent();
            intent.setAction("refresh");
            intent.putExtra("offSet", 0);
            this.callback.fragment.getActivity().sendBroadcast(intent);
        }
        this.callback.fragment.canContentView.setOnNetWorkErrorListener(new ExpressionLoadErrorReloadListener(this));
    }
}
