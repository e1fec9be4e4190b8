/*
 * Runs on the UI thread with the data from a like request. It reads likestatus and status to
 * choose between the like animation and the cancel-like display for the tapped row. It then raises
 * the MyFragment.firstLoad flag.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.kameng.bean.FabulousStepInfo;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.helper.HomeDialogs;

class FabulousStatusUpdateTask implements Runnable {
    final FabulousStepCallback callback;
    final FabulousStepInfo.FabulousStepData data;

    FabulousStatusUpdateTask(FabulousStepCallback callback, FabulousStepInfo.FabulousStepData data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // Likestatus 0 with status 1, or likestatus 1, plays the like animation. Likestatus 0 with
        // status 0, or likestatus 2 or 3, cancels the like. Any other likestatus changes no view.
        if (data.getLikestatus() == 0 && data.getStatus() == 1) {
            HomeDialogs.showLikeAnimation(callback.items, callback.position, callback.likeIcon, callback.dislikeIcon, callback.likeCount);
        } else if (data.getLikestatus() == 0 && data.getStatus() == 0) {
            callback.fragment.cancelLikeUi(callback.items, callback.position, callback.dislikeIcon, callback.likeCount);
        } else if (data.getLikestatus() == 1) {
            HomeDialogs.showLikeAnimation(callback.items, callback.position, callback.likeIcon, callback.dislikeIcon, callback.likeCount);
        } else if (data.getLikestatus() == 2 || data.getLikestatus() == 3) {
            callback.fragment.cancelLikeUi(callback.items, callback.position, callback.dislikeIcon, callback.likeCount);
        }
        // This flag is set whichever branch ran, including when none matched.
        MyFragment.firstLoad = true;
    }
}
