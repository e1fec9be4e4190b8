/*
 * Turns every sticker on the editing screen into a MediaItem carrying its path, a matrix scaled by
 * the activity's scale factor and, for text stickers, its text size, then saves the sticker bitmap
 * and opens the publish screen with the image and that sticker list.
 */
package com.tencent.kameng.publish.ui;

import android.graphics.Matrix;
import android.view.View;

import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.sticker.StickerBase;
import com.tencent.kameng.publish.sticker.TextSticker;

import java.util.ArrayList;
import java.util.List;

class StickerAddSaveClickListener implements View.OnClickListener {
    final ImageStickerAddActivity activity;

    StickerAddSaveClickListener(ImageStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<MediaItem> stickerMeta = new ArrayList<>();
        for (StickerBase sticker : activity.stickers) {
            MediaItem m = new MediaItem();
            m.setPath(sticker.getPath());
            // The sticker's matrix values are copied into a local Matrix, so the postScale below
            // changes only this copy.
            Matrix matrix = new Matrix();
            float[] values = new float[9];
            sticker.getMatrix().getValues(values);
            matrix.setValues(values);
            // postScale multiplies both scale and translation terms, e.g. scale 2 turns values
            // [1,0,50, 0,1,30, 0,0,1] into [2,0,100, 0,2,60, 0,0,1].
            matrix.postScale(activity.scale, activity.scale);
            matrix.getValues(values);
            m.setMatrix(values);
            stickerMeta.add(m);
            if (sticker instanceof TextSticker) {
                m.setWidth(((TextSticker) sticker).getTextWidth());
                m.setHeight(((TextSticker) sticker).getTextHeight());
            }
        }

        activity.saveStickerBitmap();

        // A GIF is passed as a one-item list, any other image as the single item.
        if (!activity.imageItem.isGif()) {
            PublishActivity.startIntent(activity, activity.imageItem, stickerMeta, activity.topicName, activity.topicId, activity.openPath, activity.fromChannel, activity.fromButton, activity.fromMode,
                    activity.fromPKPostId, activity.fromPKPostTitle, activity.actype);
        } else {
            ArrayList mediaItems = new ArrayList<>();
            mediaItems.add(activity.imageItem);
            PublishActivity.startIntent(activity, mediaItems, stickerMeta, activity.topicName, activity.topicId, activity.openPath, activity.fromChannel, activity.fromButton, activity.fromMode,
                    activity.fromPKPostId, activity.fromPKPostTitle, activity.actype);
        }
    }
}
