/*
 * Click handler that simply finishes the sticker-adding screen, with no custom transition
 * animation.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final MediaStickerAddActivity activity;

    CloseClickListener(MediaStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
