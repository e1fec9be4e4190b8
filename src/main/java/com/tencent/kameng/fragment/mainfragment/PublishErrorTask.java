/*
 * UI-thread task for a failed publish that resets the progress counter, stops the timer and shows
 * a short toast chosen by the error code.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.kameng.widget.tips.TipsToast;

class PublishErrorTask implements Runnable {
    final HomeFragment fragment;
    final int errorCode;

    PublishErrorTask(HomeFragment fragment, int errorCode) {
        this.fragment = fragment;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        fragment.currentTab = 0;
        if (null != fragment.progressTimer)
            fragment.progressTimer.cancel();
        // Codes map to: -1 image over 10M, -2 image composition failed, -4 publish failed, -3
        // image upload failed; any other code shows no toast.
        if (errorCode == -1) {
            TipsToast.showShort("您的图片已经超过10M，无法上传，请重新裁剪");
        } else if (errorCode == -2) {
            TipsToast.showShort("合成图片失败，请重试");
        } else if (errorCode == -4) {
            TipsToast.showShort("发布失败，请重试");
        } else if (errorCode == -3) {
            TipsToast.showShort("上传图片失败，请重试");
        }
    }
}
