/*
 * Applies a like request's result on the UI thread, choosing between the like animation and a
 * reset of the step display from likestatus and status. Every branch reads the activity's
 * dataList, position and views when it runs, not when the request was made.
 */
package com.tencent.kameng.activity.home;

import android.view.View;

import com.tencent.kameng.bean.FabulousStepInfo;
import com.tencent.kameng.helper.HomeDialogs;

class FabulousStepRunnable implements Runnable {
    final FabulousStepCallback callback;
    final FabulousStepInfo.FabulousStepData data;

    FabulousStepRunnable(FabulousStepCallback callback, FabulousStepInfo.FabulousStepData data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // For likestatus 0 with status 1, the like image is shown, and
        // HomeDialogs.showExpressionLikeAnimation updates it together with two and the count view.
        if (this.data.getLikestatus() == 0 && this.data.getStatus() == 1) {
            this.callback.activity.expressionFabulousImg.setVisibility(View.VISIBLE);
            HomeDialogs.showExpressionLikeAnimation(this.callback.activity.dataList, this.callback.activity.position, this.callback.activity.expressionFabulousImg, this.callback.activity.two, this.callback.activity.expressionFabulousNum);
            // The extra centered animation plays only when the callback's position is 1. On a 1080
            // x 1920 screen it is centered at 540, 960.
            if (this.callback.position == 1) {
                this.callback.activity.playLikeAnimation(this.callback.activity.screenWidth / 2, this.callback.activity.screenHeight / 2);
            }
        } else if (this.data.getLikestatus() == 0 && this.data.getStatus() == 0) {
            // For likestatus 0 with status 0, the like image is hidden and setStep redraws the
            // state and count for the current item.
            this.callback.activity.expressionFabulousImg.setVisibility(View.GONE);
            this.callback.activity.setStep(this.callback.activity.dataList, this.callback.activity.position, this.callback.activity.two, this.callback.activity.expressionFabulousNum);
        } else if (this.data.getLikestatus() == 1) {
            // likestatus 1 repeats the first branch, including the centered animation rule.
            this.callback.activity.expressionFabulousImg.setVisibility(View.VISIBLE);
            HomeDialogs.showExpressionLikeAnimation(this.callback.activity.dataList, this.callback.activity.position, this.callback.activity.expressionFabulousImg, this.callback.activity.two, this.callback.activity.expressionFabulousNum);
            if (this.callback.position == 1) {
                this.callback.activity.playLikeAnimation(this.callback.activity.screenWidth / 2, this.callback.activity.screenHeight / 2);
            }
        } else if (this.data.getLikestatus() == 2 || this.data.getLikestatus() == 3) {
            // likestatus 2 or 3 repeats the status 0 path. Any other likestatus, or likestatus 0
            // with a status other than 0 or 1, changes nothing.
            this.callback.activity.expressionFabulousImg.setVisibility(View.GONE);
            this.callback.activity.setStep(this.callback.activity.dataList, this.callback.activity.position, this.callback.activity.two, this.callback.activity.expressionFabulousNum);
        }
    }
}
