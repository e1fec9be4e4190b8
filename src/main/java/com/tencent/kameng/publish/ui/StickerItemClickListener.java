/*
 * Handles a tap on a sticker cell: a sticker that needs downloading swaps the cell's download icon
 * for a spinner and starts a download, while one already stored locally is shown right away on the
 * UI thread.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

import com.tencent.kameng.publish.adapter.StickerAdapter;
import com.tencent.kameng.publish.bean.StickerInfo;
import com.tencent.kameng.publish.image.ImageUtils;

class StickerItemClickListener implements StickerAdapter.OnStickerClickListener {

    final MediaStickerAddActivity activity;

    StickerItemClickListener(MediaStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerClick(StickerAdapter.ViewHolder holder, StickerInfo.ListBean listBean, boolean needDownload) {
        if (needDownload) {
            //本地不存在下载贴纸
            holder.mDownloadIv.setVisibility(View.GONE);
            holder.mProgressBar.setVisibility(View.VISIBLE);
            //请求下载相关的贴纸
            ImageUtils.downloadSticker(activity, listBean.getImage(), String.valueOf(listBean.getId()), listBean.getTag() == 1 ? ".gif" : ".ttf", new StickerDownloadCallback(this, holder, listBean));
        } else {
            // 本地存在：执行显示贴纸操作
            activity.runOnUiThread(new ShowStickerRunnable(this, listBean));
        }
    }
}
