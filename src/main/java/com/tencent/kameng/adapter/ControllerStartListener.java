/*
 * Fresco controller listener that starts the animation of an animated image as soon as its final
 * image is set, so that playback can begin after loading completes.
 */
package com.tencent.kameng.adapter;

import android.graphics.drawable.Animatable;

class ControllerStartListener extends com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo> {

    final ExpressionPagerAdapter adapter;
    final com.facebook.drawee.interfaces.DraweeController controller;

    ControllerStartListener(ExpressionPagerAdapter expressionPagerAdapter, final com.facebook.drawee.interfaces.DraweeController controller) {
        this.adapter = expressionPagerAdapter;
        this.controller = controller;
    }

    @Override
    public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
        // Non-animated results arrive with a null animatable, so only animated images are started.
        if (controller != null && animatable != null) {
            animatable.start();
        }
    }

}
