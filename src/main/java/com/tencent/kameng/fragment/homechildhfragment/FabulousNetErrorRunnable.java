/*
 * Shows a centered tip with the network-error string when a like request on the recommend feed
 * finds no network. It is posted to the UI thread because it reads the activity's resources.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class FabulousNetErrorRunnable implements Runnable {
    final HomeRecommendFabulousCallback owner;

    FabulousNetErrorRunnable(HomeRecommendFabulousCallback homeRecommendFabulousCallback) {
        this.owner = homeRecommendFabulousCallback;
    }

    @Override
    public void run() {
        TipsToast.showCenter(this.owner.fragment.getActivity().getResources().getString(R.string.net_work));
    }
}
