/*
 * Icon action that removes the StickerView's current sticker when the touch on the icon is
 * released; down and move events are ignored.
 */
package com.tencent.kameng.publish.sticker;

import android.view.MotionEvent;

/**
 * 删除按钮：抬手时删掉当前贴纸
 */
public class DeleteIconEvent implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
