/*
 * Scroll listener that fades two views on the challenges screen in as its list scrolls. It keeps
 * the running scroll position in the activity's offset field.
 */
package com.tencent.kameng.activity.home;

import android.support.v7.widget.RecyclerView;

class ChallengesScrollListener extends RecyclerView.OnScrollListener {
    final ChallengesActivity activity;

    ChallengesScrollListener(ChallengesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        ChallengesActivity challengesActivity = this.activity;
        // offset adds up every vertical delta, so scrolling back up with a negative dy lowers it
        // again.
        challengesActivity.offset += dy;
        // Alpha is offset divided by topBarHeight. With a 200 px bar and an offset of 50, both
        // views get alpha 0.25.
        this.activity.imageLl.setAlpha(((float) this.activity.offset) * 1.0f / ((float) this.activity.topBarHeight));
        this.activity.ground.setAlpha(((float) this.activity.offset) * 1.0f / ((float) this.activity.topBarHeight));
    }
}
