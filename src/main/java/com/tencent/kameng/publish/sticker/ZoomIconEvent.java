/*
 * Icon action for scaling: each move event goes to StickerView's zoomAndRotateCurrentSticker,
 * release calls notifyZoomFinished, and down does nothing.
 */
package com.tencent.kameng.publish.sticker;

import android.view.MotionEvent;

/**
 * 缩放按钮：拖动时绕贴纸中心缩放、旋转
 */
public class ZoomIconEvent implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.notifyZoomFinished();
    }
}
