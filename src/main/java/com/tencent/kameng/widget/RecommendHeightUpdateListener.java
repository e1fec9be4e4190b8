/*
 * Drives a RecommendHeader's visible height from a ValueAnimator on every frame, passing each
 * animated value to setVisibleHeight; the cast needs Integer values, such as those from
 * ValueAnimator.ofInt.
 */
package com.tencent.kameng.widget;

import android.animation.ValueAnimator;

class RecommendHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    RecommendHeightUpdateListener(RecommendHeader header) {
        mHeader = header;
    }

    final RecommendHeader mHeader;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mHeader.setVisibleHeight((int) animation.getAnimatedValue());
    }
}
