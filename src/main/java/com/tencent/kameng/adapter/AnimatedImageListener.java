/*
 * Fresco controller listener that starts an animated image once its final image arrives, then
 * hides the owning ScrollPlayHandler's GIF badge.
 */
package com.tencent.kameng.adapter;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class AnimatedImageListener extends BaseControllerListener<ImageInfo> {
    final WorkListAdapter.ScrollPlayHandler owner;

    AnimatedImageListener(WorkListAdapter.ScrollPlayHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // Starts the animation once the image is loaded, unless it is already running
        if (this.owner.drawee != null && animatable != null && !animatable.isRunning()) {
            animatable.start();
            // The badge is hidden only when this call started playback; a null drawee on the owner
            // skips both steps.
            this.owner.gifBadge.setVisibility(View.GONE);
        }
    }
}
