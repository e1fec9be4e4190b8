/*
 * Loads the sticker groups from the network response into the activity and schedules the tab build
 * on the UI thread; every other outcome shows the same failure toast.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.bean.StickerInfo;
import com.tencent.kameng.widget.tips.TipsToast;

class StickerListCallback implements retrofit2.Callback<StickerInfo> {
    final ImageStickerAddActivity activity;

    StickerListCallback(ImageStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<StickerInfo> call, retrofit2.Response<StickerInfo> response) {
        // A finishing activity also takes the failure branch, so no UI update is queued for a
        // closing screen.
        if (null != response && null != response.body() && null != response.body().getData() && response.isSuccessful() && !activity.isFinishing()) {
            activity.stickerGroups = response.body().getData();
            activity.runOnUiThread(new StickerListUpdateRunnable(this));
        } else {
            TipsToast.showShort("贴纸打开失败");
        }
    }

    @Override
    public void onFailure(retrofit2.Call<StickerInfo> call, Throwable t) {
        TipsToast.showShort("贴纸打开失败");
    }
}
