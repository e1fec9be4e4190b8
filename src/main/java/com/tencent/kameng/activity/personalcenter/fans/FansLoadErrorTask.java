/*
 * Runnable for a failed fans load. It reads page from the activity reached through
 * MyFansListCallback. Page 1 hides the list and shows the animated error view, then returns early.
 * Any later page instead attaches FansLoadRetryListener to the list's network-error state, so a
 * retry reloads.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import android.view.View;

import com.tencent.kameng.R;

class FansLoadErrorTask implements Runnable {
    final MyFansListCallback fansFragment;

    FansLoadErrorTask(MyFansListCallback callback) {
        fansFragment = callback;
    }

    @Override
    public void run() {
        if (fansFragment.activity.page == 1) {
            fansFragment.activity.canContentView.setVisibility(View.GONE);
            fansFragment.activity.error.setVisibility(View.VISIBLE);
            fansFragment.activity.animationView.setAnimation(R.raw.netwrok_error);
            fansFragment.activity.animationView.playAnimation();
            return;
        }
        fansFragment.activity.canContentView.setOnNetWorkErrorListener(new FansLoadRetryListener(this));
    }
}
