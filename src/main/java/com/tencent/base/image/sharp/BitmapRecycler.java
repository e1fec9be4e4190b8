package com.tencent.base.image.sharp;

import android.graphics.Bitmap;

import com.facebook.common.h.d_2;

class BitmapRecycler implements d_2<Bitmap> {

    final SharpPDecodeProducer producer;

    BitmapRecycler(SharpPDecodeProducer producer) {
        this.producer = producer;
    }

    @Override
    public void a(Bitmap bitmap) {
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
    }
}
