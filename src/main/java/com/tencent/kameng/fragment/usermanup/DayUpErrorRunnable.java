/*
 * Shows the failure state after an error response. On page 1 the list is swapped for the error
 * layout and its animation. On later pages the loaded rows stay visible and the list gets a retry
 * listener.
 */
package com.tencent.kameng.fragment.usermanup;

import android.view.View;

import com.tencent.kameng.R;

class DayUpErrorRunnable implements Runnable {
    final DayUpCallback callback;

    DayUpErrorRunnable(DayUpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        if (callback.fragment.page == 1) {
            callback.fragment.canContentView.setVisibility(View.GONE);
            callback.fragment.error.setVisibility(View.VISIBLE);
            callback.fragment.animationView.setAnimation(R.raw.netwrok_error);
            callback.fragment.animationView.playAnimation();
        } else {
            // Retry reloads the current page value, so a failed page 3 is requested again as page
            // 3.
            callback.fragment.canContentView.setOnNetWorkErrorListener(new DayUpRetryListener(DayUpErrorRunnable.this));
        }
    }
}
