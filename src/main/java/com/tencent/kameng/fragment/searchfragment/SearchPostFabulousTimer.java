/*
 * A countdown that, when it finishes, resets the fragment's secondImageView to the fabulous_no
 * drawable. Its ticks do nothing, so only the total duration passed to the constructor matters.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.os.CountDownTimer;

import com.tencent.kameng.R;

class SearchPostFabulousTimer extends CountDownTimer {
    final SearchPostFragment fragment;

    SearchPostFabulousTimer(SearchPostFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // The reset is skipped when the fragment holds no secondImageView.
        if (fragment.secondImageView != null) {
            fragment.secondImageView.setImageResource(R.drawable.fabulous_no);
        }
    }
}
