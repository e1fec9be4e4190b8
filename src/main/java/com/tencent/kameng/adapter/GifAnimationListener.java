package com.tencent.kameng.adapter;

import android.graphics.drawable.Animatable;

/**
 *  图片加载完成后启动动画并隐藏gif标识
 */
class GifAnimationListener extends com.facebook.drawee.c.f<com.facebook.imagepipeline.j.f> {
    final HomeRecommendAdapter.AutoPlayScroller scroller;

    GifAnimationListener(HomeRecommendAdapter.AutoPlayScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void a(
        String id,
        com.facebook.imagepipeline.j.f imageInfo,
        Animatable animatable) {
        if (scroller.controller != null && animatable != null && !animatable.isRunning()) {
            animatable.start();
            scroller.adapter.hideOnUiThread(scroller.gifView);
        }
    }
}
