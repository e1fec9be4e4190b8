/*
 * Runs on the UI thread after a delete request gets an error response. It shows the delete-failed
 * string as a centered toast.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class TrampleDeleteFailToast implements Runnable {
    final TrampleDeleteCallback callback;

    TrampleDeleteFailToast(TrampleDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TipsToast.showCenter(callback.fragment.getActivity().getResources().getString(R.string.delete_fail));
    }
}
