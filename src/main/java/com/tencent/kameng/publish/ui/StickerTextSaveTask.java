/*
 * Task that writes a text sticker's bitmap to a PNG through ImageUtils.saveTextSticker; getName
 * returns a fixed label for the task.
 */
package com.tencent.kameng.publish.ui;

import android.graphics.Bitmap;

import com.tencent.base.task.BaseTask;
import com.tencent.kameng.publish.sticker.TextSticker;
import com.tencent.kameng.publish.image.ImageUtils;

class StickerTextSaveTask extends BaseTask {

        final MediaStickerAddActivity activity;

        final Bitmap bitmap;

        final TextSticker sticker;

        StickerTextSaveTask(MediaStickerAddActivity activity, Bitmap bitmap, TextSticker sticker) {
            this.activity = activity;
            this.bitmap = bitmap;
            this.sticker = sticker;
        }

        @Override
        public void run() {
            // The file name is the text id plus .png, so saving the same sticker again reuses the
            // same name.
            ImageUtils.saveTextSticker(bitmap, sticker.getTextId() + ".png");
        }

        @Override
        public String getName() {
            return "sticker save text bitmap";
        }
    }
