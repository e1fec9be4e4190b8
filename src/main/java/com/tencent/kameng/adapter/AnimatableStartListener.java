/*
 * Starts an animated image as soon as Fresco delivers the final image.
 * ShowImgPagerAdapter.setPrimaryItem registers it on a page's controller when that page's
 * animation did not exist yet.
 */
package com.tencent.kameng.adapter;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.interfaces.DraweeController;

class AnimatableStartListener extends com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo> {
    final DraweeController controller;
    final ShowImgPagerAdapter adapter;

    AnimatableStartListener(ShowImgPagerAdapter showImgPagerAdapter, DraweeController controller) {
        this.adapter = showImgPagerAdapter;
        this.controller = controller;
    }

    @Override
    public void onFinalImageSet(String str, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
        // Fresco passes a null animatable for still images, so only animated results are started.
        if (this.controller != null && animatable != null) {
            animatable.start();
        }
    }
}
