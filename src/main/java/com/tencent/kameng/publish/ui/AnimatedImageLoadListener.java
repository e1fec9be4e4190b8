/*
 * Reacts to a Fresco image finishing its load: for an animated result it pulls every decoded frame
 * into the activity's bitmap and frame lists, wires the play button to toggle the animation, and
 * posts the frame-list setup to the activity handler.
 */
package com.tencent.kameng.publish.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;

class AnimatedImageLoadListener extends com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo> {
    final TestGifEncoderActivity activity;

    AnimatedImageLoadListener(TestGifEncoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo,
                  Animatable animatable) {
        if (animatable instanceof com.facebook.fresco.animation.drawable.AnimatedDrawable2
                && imageInfo instanceof com.facebook.imagepipeline.image.CloseableAnimatedImage) {
            com.facebook.imagepipeline.image.CloseableAnimatedImage animatedImage = (com.facebook.imagepipeline.image.CloseableAnimatedImage) imageInfo;
            com.facebook.fresco.animation.drawable.AnimatedDrawable2 animation = (com.facebook.fresco.animation.drawable.AnimatedDrawable2) animatable;
            // The backend is swapped before the loop, so the frame durations read below come from
            // the wrapping DurationAnimationBackend rather than the original one.
            animation.setAnimationBackend(new TestGifEncoderActivity.DurationAnimationBackend(animation.getAnimationBackend(), 99999));
            int frameCount = animation.getFrameCount();

            int i = 0;
            while (i < frameCount) {
                // Frames are read from the animated image result's decoded-frame references,
                // indexed from 0 to frameCount minus 1.
                Bitmap frame = (Bitmap) animatedImage.getImageResult().getDecodedFrame(i).get();
                int frameDurationMs = animation.getAnimationBackend().getFrameDurationMs(i);
                activity.bitmaps.add(frame);
                TestGifEncoderActivity.Frame frame1 = new TestGifEncoderActivity.Frame(frame, frameDurationMs);
                activity.frames.add(frame1);
                i++;


            }


            activity.playButton.setOnClickListener(new AnimationToggleClickListener(this, animation));
            activity.updateFrameAnimation();
            activity.handler.post(new GifAdapterSetupRunnable(this));
        }
        // Runs for any non-null animatable, including ones that skipped the frame extraction
        // above.
        if (animatable != null) {
            animatable.start();
        }
    }
}
