/*
 * Runnable, posted to the UI thread by FollowActionCallback on an error reply, that shows the
 * concern_fail string as a centered toast.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class ConcernFailToastTask implements Runnable {
    final FollowActionCallback task;

    ConcernFailToastTask(FollowActionCallback callback) {
        task = callback;
    }

    @Override
    public void run() {
        // The activity is reached through the callback's fragment; the callback checked it was
        // non-null before posting.
        TipsToast.showCenter(task.fragment.getActivity().getResources().getString(R.string.concern_fail));
    }
}
