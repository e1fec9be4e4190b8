/*
 * Chooses how a post's like state is shown once the server answers a like request, based on the
 * likestatus and status values in the reply.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.kameng.bean.FabulousStepInfo;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.helper.HomeDialogs;

class SearchPostLikeRunnable implements Runnable {
    final SearchPostLikeCallback callback;
    final FabulousStepInfo.FabulousStepData data;

    SearchPostLikeRunnable(SearchPostLikeCallback callback, FabulousStepInfo.FabulousStepData data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // Traced from the branches: likestatus 0 with status 1, or likestatus 1, plays
        // HomeDialogs.showLikeAnimation on the row. Likestatus 0 with status 0, or likestatus 2 or
        // 3, goes through the fragment's updateLikeState. Any other pair, such as likestatus 0
        // with status 2 or likestatus 4, changes no view.
        if (data.getLikestatus() == 0 && data.getStatus() == 1) {
            HomeDialogs.showLikeAnimation(callback.list, callback.position, callback.fabulousImageView, callback.secondImageView, callback.fabulousNumView);
        } else if (data.getLikestatus() == 0 && data.getStatus() == 0) {
            callback.fragment.updateLikeState(callback.list, callback.position, callback.secondImageView, callback.fabulousNumView);
        } else if (data.getLikestatus() == 1) {
            HomeDialogs.showLikeAnimation(callback.list, callback.position, callback.fabulousImageView, callback.secondImageView, callback.fabulousNumView);
        } else if (data.getLikestatus() == 2 || data.getLikestatus() == 3) {
            callback.fragment.updateLikeState(callback.list, callback.position, callback.secondImageView, callback.fabulousNumView);
        }
        // This is set for every reply that reaches this runnable, whichever branch ran.
        MyFragment.firstLoad = true;
    }
}
