/*
 * Releases bitmaps held by the SharpP decoder's references by recycling them.
 */
package com.tencent.base.image.sharp;

import android.graphics.Bitmap;

import com.facebook.common.references.ResourceReleaser;

class BitmapRecycler implements ResourceReleaser<Bitmap> {

    final SharpPDecodeProducer producer;

    BitmapRecycler(SharpPDecodeProducer producer) {
        this.producer = producer;
    }

    @Override
    public void release(Bitmap bitmap) {
        // Null bitmaps and bitmaps that are already recycled are skipped, so a repeated release
        // does nothing.
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
    }
}
