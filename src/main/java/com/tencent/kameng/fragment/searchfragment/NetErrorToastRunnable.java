/*
 * Shows the centered net_work toast when a follow request could not reach the network;
 * ConcernCallback checked the activity before posting it.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class NetErrorToastRunnable implements Runnable {
    final ConcernCallback parent;

    NetErrorToastRunnable(ConcernCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        TipsToast.showCenter(parent.fragment.getActivity().getResources().getString(R.string.net_work));
    }
}
