/*
 * Applies the server's like result to one recommend item on the UI thread, using the list,
 * position and views that the like callback captured when the request was sent.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.bean.FabulousStepInfo;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.helper.HomeDialogs;

class FabulousStateRunnable implements Runnable {
    final HomeRecommendFabulousCallback owner;
    final FabulousStepInfo.FabulousStepData data;

    FabulousStateRunnable(HomeRecommendFabulousCallback homeRecommendFabulousCallback, FabulousStepInfo.FabulousStepData fabulousStepData) {
        this.owner = homeRecommendFabulousCallback;
        this.data = fabulousStepData;
    }

    @Override
    public void run() {
        // Branch table: likestatus 0 with status 1 animates the like, and 0 with status 0 reverts
        // it locally. Likestatus 1 animates, 2 or 3 revert, and any other combination leaves the
        // row unchanged.
        if (this.data.getLikestatus() == 0 && this.data.getStatus() == 1) {
            HomeDialogs.showLikeAnimation(this.owner.items, this.owner.position, this.owner.likeIcon, this.owner.dislikeIcon, this.owner.countView);
        } else if (this.data.getLikestatus() == 0 && this.data.getStatus() == 0) {
            this.owner.fragment.cancelLikeLocally(this.owner.items, this.owner.position, this.owner.dislikeIcon, this.owner.countView);
        } else if (this.data.getLikestatus() == 1) {
            HomeDialogs.showLikeAnimation(this.owner.items, this.owner.position, this.owner.likeIcon, this.owner.dislikeIcon, this.owner.countView);
        } else if (this.data.getLikestatus() == 2 || this.data.getLikestatus() == 3) {
            this.owner.fragment.cancelLikeLocally(this.owner.items, this.owner.position, this.owner.dislikeIcon, this.owner.countView);
        }
        // Set after every branch, including unmatched statuses, so the profile fragment's static
        // firstLoad flag is raised after any successful like response.
        MyFragment.firstLoad = true;
    }
}
