/*
 * Runs on the UI thread with a sticker download's result text: a null or empty result means
 * failure, so a retry toast appears and the download icon returns; otherwise the sticker is handed
 * to the activity and the spinner hidden.
 */
package com.tencent.kameng.publish.ui;

import android.text.TextUtils;
import android.view.View;

import com.tencent.kameng.widget.tips.TipsToast;

class DownloadResultRunnable implements Runnable {

    final StickerDownloadCallback parent;
    final String text;

    DownloadResultRunnable(StickerDownloadCallback parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(text)) {
            TipsToast.showShort("下载失败，请重试～");
            // Restores the icon that StickerItemClickListener hid when the download began.
            parent.holder.mDownloadIv.setVisibility(View.VISIBLE);
        } else {
            /*处理贴纸的动画效果*/
            parent.parent.activity.handleStickerBean(parent.bean);
            parent.holder.mProgressBar.setVisibility(View.GONE);
        }
    }
}
