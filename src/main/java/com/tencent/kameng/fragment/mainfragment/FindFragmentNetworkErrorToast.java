/*
 * Shows the net_work string resource as a centered toast on the UI thread when the activities
 * request finds no network.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class FindFragmentNetworkErrorToast implements Runnable {
    final FindFragmentActivitiesCallback callback;

    FindFragmentNetworkErrorToast(FindFragmentActivitiesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TipsToast.showCenter(callback.fragment.getActivity().getResources().getString(R.string.net_work));
    }
}
