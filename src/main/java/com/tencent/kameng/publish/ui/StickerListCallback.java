package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.bean.StickerInfo;
import com.tencent.kameng.widget.tips.TipsToast;

class StickerListCallback implements d.d_2<StickerInfo> {
    final ImageStickerAddActivity activity;

    StickerListCallback(ImageStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.b_2<StickerInfo> call, d.v<StickerInfo> response) {
        if (null != response && null != response.d() && null != response.d().getData() && response.c() && !activity.isFinishing()) {
            activity.stickerGroups = response.d().getData();
            activity.runOnUiThread(new StickerListUpdateRunnable(this));
        } else {
            TipsToast.showShort("贴纸打开失败");
        }
    }

    @Override
    public void a(d.b_2<StickerInfo> call, Throwable t) {
        TipsToast.showShort("贴纸打开失败");
    }
}
