package com.tencent.kameng.adapter;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.interfaces.DraweeController;

class AnimatableStartListener extends com.facebook.drawee.c.f<com.facebook.imagepipeline.j.f> {
    final DraweeController controller;
    final ShowImgPagerAdapter adapter;

    AnimatableStartListener(ShowImgPagerAdapter showImgPagerAdapter, DraweeController controller) {
        this.adapter = showImgPagerAdapter;
        this.controller = controller;
    }

    @Override
    public void a(String str, com.facebook.imagepipeline.j.f imageInfo, Animatable animatable) {
        if (this.controller != null && animatable != null) {
            animatable.start();
        }
    }
}
