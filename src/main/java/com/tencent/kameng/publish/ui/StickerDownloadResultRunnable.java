/*
 * Updates a sticker row on the UI thread after its download ends: an empty or null path shows a
 * retry toast and restores the download icon, any other path applies the sticker and hides the
 * progress bar.
 */
package com.tencent.kameng.publish.ui;

import android.text.TextUtils;
import android.view.View;

import com.tencent.kameng.widget.tips.TipsToast;

class StickerDownloadResultRunnable implements Runnable {
    final StickerDownloadCallback2 owner;
    final String path;

    StickerDownloadResultRunnable(StickerDownloadCallback2 owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(path)) {
            // 下载失败
            TipsToast.showShort("下载失败，请重试～");
            owner.holder.mDownloadIv.setVisibility(View.VISIBLE);
        } else {
            // 下载成功
            owner.owner.activity.handleSticker(owner.bean);
            owner.holder.mProgressBar.setVisibility(View.GONE);
        }
    }
}
