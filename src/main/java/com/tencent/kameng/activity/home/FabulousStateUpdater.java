/*
 * Applies a like reply to ShowImgActivity on the UI thread, choosing between two outcomes from
 * likestatus and status. One shows itemShowFabulousImg and runs HomeDialogs.showLikeAnimation on
 * the current item. The other hides that image and calls the activity's setStep on the same item.
 * MyFragment.firstLoad is set to true whatever the reply held.
 */
package com.tencent.kameng.activity.home;

import android.view.View;

import com.tencent.kameng.bean.FabulousStepInfo;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.helper.HomeDialogs;

class FabulousStateUpdater implements Runnable {
    final FabulousCallback callback;
    final FabulousStepInfo.FabulousStepData data;

    FabulousStateUpdater(FabulousCallback callback, FabulousStepInfo.FabulousStepData data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // Likestatus 0 with status 1, or likestatus 1 with any status, takes the like path.
        // Likestatus 0 with status 0, or likestatus 2 or 3, takes the setStep path. Any other
        // pair, such as 0 with status 2, changes no view.
        if (data.getLikestatus() == 0 && data.getStatus() == 1) {
            callback.activity.itemShowFabulousImg.setVisibility(View.VISIBLE);
            HomeDialogs.showLikeAnimation(callback.activity.itemList, callback.activity.currentPosition, callback.activity.itemShowFabulousImg, callback.activity.two, callback.activity.itemShowFabulousNum);
            if (callback.type == 1) {
                // Type 1 adds the double-tap animation at the screen centre; on a 1080 by 1920
                // screen that point is 540, 960.
                callback.activity.showDoubleTapAnimation(callback.activity.screenWidth / 2, callback.activity.screenHeight / 2);
            }
        } else if (data.getLikestatus() == 0 && data.getStatus() == 0) {
            callback.activity.itemShowFabulousImg.setVisibility(View.GONE);
            callback.activity.setStep(callback.activity.itemList, callback.activity.currentPosition, callback.activity.two, callback.activity.itemShowFabulousNum);
        } else if (data.getLikestatus() == 1) {
            callback.activity.itemShowFabulousImg.setVisibility(View.VISIBLE);
            HomeDialogs.showLikeAnimation(callback.activity.itemList, callback.activity.currentPosition, callback.activity.itemShowFabulousImg, callback.activity.two, callback.activity.itemShowFabulousNum);
            if (callback.type == 1) {
                callback.activity.showDoubleTapAnimation(callback.activity.screenWidth / 2, callback.activity.screenHeight / 2);
            }
        } else if (data.getLikestatus() == 2 || data.getLikestatus() == 3) {
            callback.activity.itemShowFabulousImg.setVisibility(View.GONE);
            callback.activity.setStep(callback.activity.itemList, callback.activity.currentPosition, callback.activity.two, callback.activity.itemShowFabulousNum);
        }
        MyFragment.firstLoad = true;
    }
}
