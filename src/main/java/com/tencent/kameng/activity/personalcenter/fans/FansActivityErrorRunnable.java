/*
 * Runs on the UI thread after the fans-list request fails at the network level.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import android.view.View;

import com.tencent.kameng.R;

class FansActivityErrorRunnable implements Runnable {

    final FansActivityListCallback outer;

    FansActivityErrorRunnable(FansActivityListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // On the first page the list is hidden and the error view with its network-error animation
        // is shown; on later pages the list stays and gets a reload listener that calls loadFans
        // again.
        if (outer.activity.page == 1) {
            outer.activity.canContentView.setVisibility(View.GONE);
            outer.activity.error.setVisibility(View.VISIBLE);
            outer.activity.animationView.setAnimation(R.raw.netwrok_error);
            outer.activity.animationView.playAnimation();
        } else {
            outer.activity.canContentView.setOnNetWorkErrorListener(new FansActivityReloadListener(this));
        }

    }
}
