/*
 * Applies a like result to the tapped row on the UI thread, choosing by likestatus and status in
 * the server data. Some combinations play the like animation through
 * HomeDialogs.showLikeAnimation, others call WorksFragment.removeLikeLocally, and any other values
 * leave the row unchanged.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.kameng.bean.FabulousStepInfo;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.helper.HomeDialogs;

class FabulousStateRunnable implements Runnable {
    final FabulousCallback outer;
    final FabulousStepInfo.FabulousStepData stateData;
    FabulousStateRunnable(FabulousCallback outer, FabulousStepInfo.FabulousStepData stateData) {
        this.outer = outer;
        this.stateData = stateData;
    }

    @Override
    public void run() {
        // likestatus 0 with status 1, or likestatus 1, plays the animation. likestatus 0 with
        // status 0, or likestatus 2 or 3, removes the like locally; for example, a count of 5
        // becomes 4.
        if (stateData.getLikestatus() == 0 && stateData.getStatus() == 1) {
            HomeDialogs.showLikeAnimation(outer.items, outer.position, outer.likeImage,
                    outer.secondImage, outer.likeNum);
        } else if (stateData.getLikestatus() == 0 && stateData.getStatus() == 0) {
            outer.fragment.removeLikeLocally(outer.items, outer.position, outer.secondImage, outer.likeNum);
        } else if (stateData.getLikestatus() == 1) {
            HomeDialogs.showLikeAnimation(outer.items, outer.position, outer.likeImage,
                    outer.secondImage, outer.likeNum);
        } else if (stateData.getLikestatus() == 2 || stateData.getLikestatus() == 3) {
            outer.fragment.removeLikeLocally(outer.items, outer.position, outer.secondImage, outer.likeNum);
        }
        // This runs after every branch, including values that match no branch.
        MyFragment.firstLoad = true;
    }
}
