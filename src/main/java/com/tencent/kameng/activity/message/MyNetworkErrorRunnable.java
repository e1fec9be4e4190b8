/*
 * Shows a no-network failure for MyActivity on the UI thread. On page 1 the list is hidden and the
 * error panel plays the network-error animation. On later pages the items stay, and the list gets
 * a reload listener that calls getMyData.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

import com.tencent.kameng.R;

class MyNetworkErrorRunnable implements Runnable {
    final MyRequestCallback parent;

    MyNetworkErrorRunnable(MyRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.pageIndex == 1) {
            parent.activity.canContentView.setVisibility(View.GONE);
            parent.activity.error.setVisibility(View.VISIBLE);
            parent.activity.animationView.setAnimation(R.raw.netwrok_error);
            parent.activity.animationView.playAnimation();
        } else {
            parent.activity.canContentView.setOnNetWorkErrorListener(new MyNetworkErrorReloadListener(this));
        }
    }
}
