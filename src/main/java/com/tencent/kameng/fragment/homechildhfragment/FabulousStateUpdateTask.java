/*
 * Runs on the UI thread with a like response and picks the view update from its likestatus and
 * status values.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.bean.FabulousStepInfo;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.helper.HomeDialogs;

class FabulousStateUpdateTask implements Runnable {
    final FabulousRequestCallback task;
    final FabulousStepInfo.FabulousStepData data;

    FabulousStateUpdateTask(FabulousRequestCallback callback, FabulousStepInfo.FabulousStepData responsedata) {
        task = callback;
        data = responsedata;
    }

    @Override
    public void run() {
        // likestatus 0 with status 1, or likestatus 1, plays the like animation; likestatus 0 with
        // status 0, or likestatus 2 or 3, takes a like off through the fragment. Any other
        // combination changes no view.
        if (data.getLikestatus() == 0 && data.getStatus() == 1) {
            HomeDialogs.showLikeAnimation(task.list, task.position, task.likeImageView, task.stepImageView, task.countView);
        } else if (data.getLikestatus() == 0 && data.getStatus() == 0) {
            task.fragment.decrementLike(task.list, task.position, task.stepImageView, task.countView);
        } else if (data.getLikestatus() == 1) {
            HomeDialogs.showLikeAnimation(task.list, task.position, task.likeImageView, task.stepImageView, task.countView);
        } else if (data.getLikestatus() == 2 || data.getLikestatus() == 3) {
            task.fragment.decrementLike(task.list, task.position, task.stepImageView, task.countView);
        }
        // Set for every response, whichever branch ran.
        MyFragment.firstLoad = true;
    }
}
