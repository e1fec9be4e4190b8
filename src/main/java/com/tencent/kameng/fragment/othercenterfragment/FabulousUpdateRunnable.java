/*
 * Applies a like reply to one list item on the UI thread. It chooses between the like animation
 * and unliking from the server's like status and status codes, then sets MyFragment.firstLoad.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.kameng.bean.FabulousStepInfo;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.helper.HomeDialogs;

class FabulousUpdateRunnable implements Runnable {
    final FabulousCallback2 callback;
    final FabulousStepInfo.FabulousStepData data;

    FabulousUpdateRunnable(FabulousCallback2 fabulousCallback2, FabulousStepInfo.FabulousStepData fabulousStepData) {
        this.callback = fabulousCallback2;
        this.data = fabulousStepData;
    }

    @Override
    public void run() {
        // the server's like status decides whether the item shows as liked or not
        if (data.getLikestatus() == 0 && data.getStatus() == 1) {
            // Like status 0 is not enough on its own. With status 1 it plays the like animation,
            // and with status 0 it unlikes in the next branch.
            HomeDialogs.showLikeAnimation(this.callback.list, this.callback.position, this.callback.likeIcon, this.callback.fabulousIcon, this.callback.countText);
        } else if (data.getLikestatus() == 0 && data.getStatus() == 0) {
            this.callback.fragment.unlikeItem(this.callback.list, this.callback.position, this.callback.fabulousIcon, this.callback.countText);
        } else if (data.getLikestatus() == 1) {
            HomeDialogs.showLikeAnimation(this.callback.list, this.callback.position, this.callback.likeIcon, this.callback.fabulousIcon, this.callback.countText);
        } else if (data.getLikestatus() == 2 || data.getLikestatus() == 3) {
            this.callback.fragment.unlikeItem(this.callback.list, this.callback.position, this.callback.fabulousIcon, this.callback.countText);
        }
        // Set after every reply, including code pairs that match no branch, such as likestatus 0
        // with status 2 or a likestatus of 4, which leave the item's views unchanged.
        MyFragment.firstLoad = true;
    }
}
