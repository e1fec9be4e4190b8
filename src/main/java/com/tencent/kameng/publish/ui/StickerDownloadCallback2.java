/*
 * Receives the result of a sticker download started by a long click and moves the outcome handling
 * onto the UI thread.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.adapter.StickerAdapter;
import com.tencent.kameng.publish.bean.StickerInfo;

class StickerDownloadCallback2 extends MediaStickerAddActivity.StickerCallback {
    final StickerItemClickListener2 owner;
    final StickerAdapter.ViewHolder holder;
    final StickerInfo.ListBean bean;

    StickerDownloadCallback2(StickerItemClickListener2 owner,
                                    StickerAdapter.ViewHolder holder, StickerInfo.ListBean bean) {
        this.owner = owner;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onTextChanged(String path) {
        // StickerDownloadResultRunnable treats an empty path as a failed download; the holder and
        // bean captured here tell it which row and sticker to update.
        owner.activity.runOnUiThread(new StickerDownloadResultRunnable(this, path));
    }
}
