package com.tencent.kameng.publish.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;

class AnimatedImageLoadListener extends com.facebook.drawee.c.f<com.facebook.imagepipeline.j.f> {
    final TestGifEncoderActivity activity;

    AnimatedImageLoadListener(TestGifEncoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String id, com.facebook.imagepipeline.j.f imageInfo,
                  Animatable animatable) {
        if (animatable instanceof com.facebook.fresco.animation.c.a_2
                && imageInfo instanceof com.facebook.imagepipeline.j.a_2) {
            com.facebook.imagepipeline.j.a_2 animatedImage = (com.facebook.imagepipeline.j.a_2) imageInfo;
            com.facebook.fresco.animation.c.a_2 animation = (com.facebook.fresco.animation.c.a_2) animatable;
            animation.a(new TestGifEncoderActivity.DurationAnimationBackend(animation.b(), 99999));
            int frameCount = animation.c();

            int i = 0;
            while (i < frameCount) {
                Bitmap frame = (Bitmap) animatedImage.f().a(i).a();
                int frameDurationMs = animation.b().b(i);
                activity.bitmaps.add(frame);
                TestGifEncoderActivity.Frame frame1 = new TestGifEncoderActivity.Frame(frame, frameDurationMs);
                activity.frames.add(frame1);
                i++;


            }


            activity.playButton.setOnClickListener(new AnimationToggleClickListener(this, animation));
            activity.updateFrameAnimation();
            activity.handler.post(new GifAdapterSetupRunnable(this));
        }
        if (animatable != null) {
            animatable.start();
        }
    }
}
