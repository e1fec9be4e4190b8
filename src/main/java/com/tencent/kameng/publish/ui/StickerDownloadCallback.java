/*
 * Download callback for one sticker cell that keeps the listener, view holder and bean together
 * and hands the result string to DownloadResultRunnable on the UI thread, where an empty string
 * means failure.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.adapter.StickerAdapter;
import com.tencent.kameng.publish.bean.StickerInfo;

class StickerDownloadCallback extends MediaStickerAddActivity.StickerCallback {

    final StickerItemClickListener parent;
    final StickerAdapter.ViewHolder holder;
    final StickerInfo.ListBean bean;

    StickerDownloadCallback(StickerItemClickListener parent, StickerAdapter.ViewHolder holder, StickerInfo.ListBean bean) {
        this.parent = parent;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onTextChanged(final String s) {
        parent.activity.runOnUiThread(new DownloadResultRunnable(this, s));
    }
}
