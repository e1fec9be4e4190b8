/*
 * Drives a MomentRefreshHeader's visible height from a ValueAnimator on every frame, passing each
 * animated value to setVisibleHeight; the cast needs Integer values, such as those from
 * ValueAnimator.ofInt.
 */
package com.tencent.kameng.widget;

import android.animation.ValueAnimator;

class MomentHeaderUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    MomentHeaderUpdateListener(MomentRefreshHeader header) {
        mHeader = header;
    }

    final MomentRefreshHeader mHeader;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mHeader.setVisibleHeight((int) animation.getAnimatedValue());
    }
}
