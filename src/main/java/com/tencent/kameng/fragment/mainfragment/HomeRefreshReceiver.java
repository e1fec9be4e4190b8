/*
 * Receiver that fades the home header as content scrolls: for a "refresh" action it reads the
 * offSet extra and sets the same alpha on homeView and homeRe.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeRefreshReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    HomeRefreshReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("refresh")) {
            int offSet = intent.getIntExtra("offSet", 0);
            // Clamping keeps alpha at or above 0 once the offset passes the header height.
            if (offSet > fragment.headerHeight)
                offSet = fragment.headerHeight;
            // Linear fade, e.g. headerHeight 200 and offSet 50 give (200-50)/200 = 0.75, while
            // offSet 300 is clamped to 200 and gives 0.
            float alpha = (float) (fragment.headerHeight - offSet) * 1.0f / fragment.headerHeight;
            fragment.homeView.setAlpha(alpha);
            fragment.homeRe.setAlpha(alpha);
        }
    }
}
