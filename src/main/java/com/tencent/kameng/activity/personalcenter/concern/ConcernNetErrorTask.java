/*
 * Shows a lost network during the list request from ConcernListCallback on the UI thread.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import android.view.View;

import com.tencent.kameng.R;

class ConcernNetErrorTask implements Runnable {
    final ConcernListCallback owner;

    ConcernNetErrorTask(ConcernListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Page 1 hides the list and plays the netwrok_error animation in the error view. Later
        // pages keep their rows and set ConcernNetErrorReloadListener, so a reload calls
        // getData().
        if (owner.activity.page == 1) {
            owner.activity.canContentView.setVisibility(View.GONE);
            owner.activity.error.setVisibility(View.VISIBLE);
            owner.activity.animationView.setAnimation(R.raw.netwrok_error);
            owner.activity.animationView.playAnimation();
        } else {
            owner.activity.canContentView.setOnNetWorkErrorListener(new ConcernNetErrorReloadListener(this));
        }
    }
}
