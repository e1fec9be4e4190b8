/*
 * Hides itemShowConcern once the fade started by FollowUiUpdater ends, reaching the activity
 * through the updater's callback. Setting it to GONE also frees the view's layout space.
 */
package com.tencent.kameng.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FollowAnimationEndListener extends AnimatorListenerAdapter {
    final FollowUiUpdater updater;

    FollowAnimationEndListener(FollowUiUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        updater.callback.activity.itemShowConcern.setVisibility(View.GONE);
    }
}
