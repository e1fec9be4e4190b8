/*
 * Tracks which sticker is current on the editing view and saves the sticker bitmap before the
 * current sticker changes: on add, on clicking a different sticker and on touching empty space.
 * Clicking the current text sticker again opens the text editor for it, and deleting a sticker
 * drops it from the activity's list.
 */
package com.tencent.kameng.publish.ui;

import android.util.Log;

import com.tencent.kameng.publish.sticker.StickerBase;
import com.tencent.kameng.publish.sticker.StickerView;
import com.tencent.kameng.publish.sticker.TextSticker;

class StickerViewEventListener implements StickerView.OnStickerOperationListener {
    final ImageStickerAddActivity activity;

    StickerViewEventListener(ImageStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerAdded(StickerBase sticker) {
        activity.saveStickerBitmap();
        activity.currentSticker = sticker;
        Log.d("ImageStickerAddActivity", "onStickerAdded");

    }

    @Override
    public void onStickerClicked(StickerBase sticker) {

        // This check runs before currentSticker is updated, so the first click on a text sticker
        // only selects it and a repeat click on the same one opens AddTextViewActivity with its
        // id, typeface, text and colour.
        if (sticker instanceof TextSticker && activity.currentSticker == sticker && activity.mStickerView.getCurrentSticker() != null && activity.mStickerView.getCurrentSticker() instanceof TextSticker) {
            AddTextViewActivity.startIntent(activity, ((TextSticker) sticker).getTextId(),
                    ((TextSticker) sticker).getTypefacePath(), ((TextSticker) sticker).getText(),
                    ((TextSticker) sticker).getTextColor());
        }

        if (activity.currentSticker != sticker) {
            activity.saveStickerBitmap();
        }
        activity.currentSticker = sticker;
        Log.d("ImageStickerAddActivity", "onStickerClicked");
    }

    @Override
    public void onStickerDeleted(StickerBase sticker) {
        if (activity.stickers.contains(sticker)) {
            activity.stickers.remove(sticker);
        }
        if (activity.currentSticker == sticker) {
            activity.currentSticker = null;
        }
        Log.d("ImageStickerAddActivity", "onStickerDeleted");
    }

    @Override
    public void onStickerDragFinished(StickerBase sticker) {
        Log.d("ImageStickerAddActivity", "onStickerDragFinished");
    }

    @Override
    public void onStickerTouchedDown(StickerBase sticker) {
        Log.d("ImageStickerAddActivity", "onStickerTouchedDown");
        // A touch with no sticker under it counts as leaving the selection, so the bitmap is saved
        // and nothing stays current.
        if (sticker == null) {
            activity.saveStickerBitmap();
            activity.currentSticker = null;
        }
    }

    @Override
    public void onStickerZoomFinished(StickerBase sticker) {
        Log.d("ImageStickerAddActivity", "onStickerZoomFinished");
    }

    @Override
    public void onStickerFlipped(StickerBase sticker) {
        Log.d("ImageStickerAddActivity", "onStickerFlipped");
    }

    @Override
    public void onStickerDoubleTapped(StickerBase sticker) {
        Log.d("ImageStickerAddActivity", "onDoubleTapped: double tap will be with two click");
    }
}
