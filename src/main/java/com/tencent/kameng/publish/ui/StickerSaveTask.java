/*
 * Task that writes a text sticker's rendered bitmap through ImageUtils under a file name built
 * from the sticker's text id.
 */
package com.tencent.kameng.publish.ui;

import android.graphics.Bitmap;

import com.tencent.base.task.BaseTask;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.sticker.TextSticker;

class StickerSaveTask extends BaseTask {
    final ImageStickerAddActivity activity;
    final Bitmap bitmap;
    final TextSticker sticker;

    StickerSaveTask(ImageStickerAddActivity activity, Bitmap bitmap, TextSticker sticker) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.sticker = sticker;
    }

    @Override
    public void run() {
        // For example, text id 7 gives "7.png", so each save of one sticker targets the same name.
        ImageUtils.saveTextSticker(bitmap, sticker.getTextId() + ".png");
    }

    @Override
    public String getName() {
        return "sticker save text bitmap";
    }
}
