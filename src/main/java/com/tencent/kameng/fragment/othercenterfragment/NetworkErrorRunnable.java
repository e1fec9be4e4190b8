/*
 * Shows the R.string.net_work text as a centered TipsToast. FabulousCallback runs this on the UI
 * thread when the network is unavailable.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class NetworkErrorRunnable implements Runnable {
    final FabulousCallback outer;
    NetworkErrorRunnable(FabulousCallback fabulousCallback) {
        this.outer = fabulousCallback;
    }

    @Override
    public void run() {
        TipsToast.showCenter(outer.fragment.getActivity().getString(R.string.net_work));
    }
}
