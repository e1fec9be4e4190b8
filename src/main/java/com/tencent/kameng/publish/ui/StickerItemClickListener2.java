/*
 * Handles taps on sticker list rows: a long click downloads the sticker while showing progress, a
 * plain click applies it directly on the UI thread.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

import com.tencent.kameng.publish.adapter.StickerAdapter;
import com.tencent.kameng.publish.bean.StickerInfo;
import com.tencent.kameng.publish.image.ImageUtils;

class StickerItemClickListener2 implements StickerAdapter.OnStickerClickListener {
    final ImageStickerAddActivity activity;

    StickerItemClickListener2(ImageStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerClick(StickerAdapter.ViewHolder holder, StickerInfo.ListBean item, boolean isLongClick) {
        if (isLongClick) {
            holder.mDownloadIv.setVisibility(View.GONE);
            holder.mProgressBar.setVisibility(View.VISIBLE);
            // The sticker id becomes the file name and tag 1 picks .gif, any other tag .ttf, e.g.
            // id 42 with tag 1 gives "42" and ".gif".
            ImageUtils.downloadSticker(activity, item.getImage(), String.valueOf(item.getId()), item.getTag() == 1 ? ".gif" : ".ttf",
                    new StickerDownloadCallback2(this, holder, item));
        } else {
            activity.runOnUiThread(new StickerSelectRunnable(this, item));
        }
    }
}
