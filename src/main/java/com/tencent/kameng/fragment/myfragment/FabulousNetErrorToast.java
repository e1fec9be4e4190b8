/*
 * Runs on the UI thread when the works-list like request finds no network. It shows the
 * network-error string from the activity's resources as a centered toast.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class FabulousNetErrorToast implements Runnable {
    final FabulousStepCallback callback;

    FabulousNetErrorToast(FabulousStepCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TipsToast.showCenter(callback.fragment.getActivity().getResources().getString(R.string.net_work));
    }
}
