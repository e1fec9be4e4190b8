/*
 * Watches a LiveData list of bitmaps and hands each new list, null included, to GifFramesUpdater
 * on the UI thread.
 */
package com.tencent.kameng.publish.ui;

import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;

import java.util.List;

class GifFramesObserver implements Observer<List<Bitmap>> {
    final TestGifEncoderActivity activity;

    GifFramesObserver(TestGifEncoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<Bitmap> bitmaps) {

        activity.runOnUiThread(new GifFramesUpdater(this, bitmaps));


    }
}
