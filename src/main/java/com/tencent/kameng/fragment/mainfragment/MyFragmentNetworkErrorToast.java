/*
 * Runs on the UI thread when the profile request finds no network. It redraws the tabs from the
 * centerInfo the fragment already holds, then shows the net_work string as a centered toast.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class MyFragmentNetworkErrorToast implements Runnable {
    final MyFragmentOtherCenterCallback callback;

    MyFragmentNetworkErrorToast(MyFragmentOtherCenterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.refreshTabs(this.callback.fragment.centerInfo);
        TipsToast.showCenter(callback.fragment.getActivity().getResources().getString(R.string.net_work));
    }
}
