/*
 * Countdown that closes the recommend fragment's popup window when it runs out; ticks do nothing,
 * so only the total duration matters.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.os.CountDownTimer;

class DialogDismissTimer extends CountDownTimer {
    final HomeRecommendFragment fragment;

    DialogDismissTimer(HomeRecommendFragment homeRecommendFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = homeRecommendFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Checks isShowing first, so a popup already closed is left alone.
        if (fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
        }
    }
}
