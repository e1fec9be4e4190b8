/*
 * Packs every placed sticker into a MediaItem with its path and a scaled copy of its transform,
 * adds timing for text stickers, saves the current sticker, then opens the publish screen with the
 * media list, the stickers and the topic and source fields.
 */
package com.tencent.kameng.publish.ui;

import android.graphics.Matrix;
import android.view.View;

import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.sticker.StickerBase;
import com.tencent.kameng.publish.sticker.TextSticker;

import java.util.ArrayList;
import java.util.List;

class StickerPublishClickListener implements View.OnClickListener {

    final MediaStickerAddActivity activity;

    StickerPublishClickListener(MediaStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<MediaItem> results = new ArrayList<>();
        for (StickerBase stickerBase : activity.stickers) {
            MediaItem item = new MediaItem();
            item.setPath(stickerBase.getPath());
            Matrix matrix = new Matrix();
            //复制贴纸矩阵并按比例缩放
            float[] tempMatrix = new float[9];
            stickerBase.getMatrix().getValues(tempMatrix);
            matrix.setValues(tempMatrix);
            // postScale applies after the existing transform, so translation scales too; e.g. with
            // scale 2 a translate of 10 becomes 20.
            matrix.postScale(activity.stickerScale, activity.stickerScale);
            matrix.getValues(tempMatrix);
            item.setMatrix(tempMatrix);
            results.add(item);
            // The item was already added to results, so setting duration and end position here
            // still reaches the list entry.
            if (stickerBase instanceof TextSticker) {
                item.setDuration(((TextSticker) stickerBase).getDuration());
                item.setEndPosition(((TextSticker) stickerBase).getEndPosition());
            }
        }
        activity.saveCurrentSticker();
        PublishActivity.startIntent(activity, activity.mediaList, results, activity.topicName, activity.topicId, activity.openPath, activity.fromChannel, activity.fromButton, activity.fromMode, activity.pkPostId, activity.pkPostTitle, activity.actype);
    }
}
