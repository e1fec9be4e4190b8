/*
 * Runnable posted by FabulousRequestCallback when the like request finds no network; it shows the
 * net_work string as a centered toast.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class FabulousNetworkErrorTask implements Runnable {
    final FabulousRequestCallback task;

    FabulousNetworkErrorTask(FabulousRequestCallback callback) {
        task = callback;
    }

    @Override
    public void run() {
        TipsToast.showCenter(task.fragment.getActivity().getResources().getString(R.string.net_work));
    }
}
