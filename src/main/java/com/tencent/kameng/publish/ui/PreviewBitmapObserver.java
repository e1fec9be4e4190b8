/*
 * LiveData observer that puts each non-null preview bitmap into the publish screen's preview
 * image; a null update keeps the image already shown.
 */
package com.tencent.kameng.publish.ui;

import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;

class PreviewBitmapObserver implements Observer<Bitmap> {

    final PublishActivity activity;

    PreviewBitmapObserver(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Bitmap bitmap) {
        if (bitmap != null) {
            activity.mPreviewIv.setImageBitmap(bitmap);
        }
    }
}
