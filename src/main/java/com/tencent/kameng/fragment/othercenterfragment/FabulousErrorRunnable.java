/*
 * Run on the UI thread after a like request fails for lack of network, it reads the net_work
 * string through the fragment's activity and shows it as a centred toast.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class FabulousErrorRunnable implements Runnable {
    final FabulousCallback2 callback;

    FabulousErrorRunnable(FabulousCallback2 fabulousCallback2) {
        this.callback = fabulousCallback2;
    }

    @Override
    public void run() {
        TipsToast.showCenter(this.callback.fragment.getActivity().getResources().getString(R.string.net_work));
    }
}
