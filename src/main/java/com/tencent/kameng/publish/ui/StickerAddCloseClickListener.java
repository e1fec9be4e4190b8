/*
 * Closes the sticker editing screen without building sticker data or starting the publish screen.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

class StickerAddCloseClickListener implements View.OnClickListener {
    final ImageStickerAddActivity activity;

    StickerAddCloseClickListener(ImageStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
