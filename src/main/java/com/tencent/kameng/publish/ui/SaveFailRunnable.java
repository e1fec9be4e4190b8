/*
 * UI-thread task for a failed save: it resets the progress counter, dismisses the loading dialog,
 * shows a retry toast, and cancels the countdown timer when one exists so UploadProgressTimer
 * stops advancing the bar.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.widget.tips.TipsToast;
import com.tencent.kameng.widget.view.LoadingDialog;

class SaveFailRunnable implements Runnable {

    final PublishActivity activity;

    SaveFailRunnable(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progress = 0;
        LoadingDialog.newInstance().dismiss2();
        TipsToast.showShort("保存失败，请重试～");
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
    }
}
