/*
 * Opens LocalGalleryTestActivity from the test GIF encoder screen with an explicit intent carrying
 * no extras, leaving the current activity on the back stack.
 */
package com.tencent.kameng.publish.ui;

import android.content.Intent;
import android.view.View;

class OpenGalleryClickListener implements View.OnClickListener {
    final TestGifEncoderActivity activity;

    OpenGalleryClickListener(TestGifEncoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LocalGalleryTestActivity.class);
        activity.startActivity(intent);
    }
}
