/*
 * Runs on the UI thread when a delete request finds no network. It shows the network-error string
 * as a centered toast.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class TrampleNetErrorToast implements Runnable {
    final TrampleDeleteCallback callback;

    TrampleNetErrorToast(TrampleDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TipsToast.showCenter(callback.fragment.getActivity().getResources().getString(R.string.net_work));
    }
}
