/*
 * Shows each non-null bitmap emitted by the observed LiveData in the publish screen's preview
 * image; a null emission keeps the previous image.
 */
package com.tencent.kameng.publish.ui;

import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;

class PublishPreviewObserver implements Observer<Bitmap> {
    final PublishActivity activity;

    PublishPreviewObserver(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Bitmap bitmap) {
        if (bitmap != null) {
            activity.mPreviewIv.setImageBitmap(bitmap);
        }
    }
}
