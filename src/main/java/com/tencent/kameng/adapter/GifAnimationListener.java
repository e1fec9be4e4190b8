/*
 * Fresco listener that starts a loaded GIF for AutoPlayScroller, then has the adapter hide the
 * row's gif marker on the UI thread.
 */
package com.tencent.kameng.adapter;

import android.graphics.drawable.Animatable;

/**
 *  图片加载完成后启动动画并隐藏gif标识
 */
class GifAnimationListener extends com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo> {
    final HomeRecommendAdapter.AutoPlayScroller scroller;

    GifAnimationListener(HomeRecommendAdapter.AutoPlayScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onFinalImageSet(
        String id,
        com.facebook.imagepipeline.image.ImageInfo imageInfo,
        Animatable animatable) {
        // Skips when the scroller has cleared its controller, or when the animatable is missing or
        // already running.
        if (scroller.controller != null && animatable != null && !animatable.isRunning()) {
            animatable.start();
            scroller.adapter.hideOnUiThread(scroller.gifView);
        }
    }
}
