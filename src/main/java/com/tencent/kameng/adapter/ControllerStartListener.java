package com.tencent.kameng.adapter;

import android.graphics.drawable.Animatable;

class ControllerStartListener extends com.facebook.drawee.c.f<com.facebook.imagepipeline.j.f> {

    final ExpressionPagerAdapter adapter;
    final com.facebook.drawee.h.a_2 controller;

    ControllerStartListener(ExpressionPagerAdapter expressionPagerAdapter, final com.facebook.drawee.h.a_2 controller) {
        this.adapter = expressionPagerAdapter;
        this.controller = controller;
    }

    @Override
    public void a(String id, com.facebook.imagepipeline.j.f imageInfo, Animatable animatable) {
        if (controller != null && animatable != null) {
            animatable.start();
        }
    }

}
