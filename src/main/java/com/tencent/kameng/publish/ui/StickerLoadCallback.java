/*
 * Retrofit callback for the sticker catalogue: a successful response with a body and data, while
 * the activity is still alive, is stored in stickerTabs and rendered on the UI thread; any other
 * outcome shows a load-failure toast.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.bean.StickerInfo;
import com.tencent.kameng.widget.tips.TipsToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StickerLoadCallback implements Callback<StickerInfo> {

    final MediaStickerAddActivity activity;

    StickerLoadCallback(MediaStickerAddActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Call<StickerInfo> call, Response<StickerInfo> response) {
        // The null checks come first so no method runs on a missing response or body; a finishing
        // activity also falls to the else branch and sees the failure toast.
        if (response != null && response.body() != null && response.body().getData() != null && response.isSuccessful() && !activity.isFinishing()) {
            activity.stickerTabs = response.body().getData();
            activity.runOnUiThread(new StickerDataUpdater(this));
        } else {
            TipsToast.showShort("贴纸打开失败");
        }
    }

    @Override
    public void onFailure(Call<StickerInfo> call, Throwable t) {
        TipsToast.showShort("贴纸打开失败");
    }
}
