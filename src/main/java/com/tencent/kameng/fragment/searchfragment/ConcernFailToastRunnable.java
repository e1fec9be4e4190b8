/*
 * Shows the centered concern_fail toast after a failed follow request; ConcernCallback checked the
 * activity before posting it.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class ConcernFailToastRunnable implements Runnable {
    final ConcernCallback parent;

    ConcernFailToastRunnable(ConcernCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        TipsToast.showCenter(parent.fragment.getActivity().getResources().getString(R.string.concern_fail));
    }
}
