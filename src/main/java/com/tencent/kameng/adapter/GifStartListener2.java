/*
 * Fresco controller listener used by AutoPlayHelper. When the final image is set and its animation
 * is not running, it starts the animation and asks the adapter to hide the GIF icon, but only
 * while the helper still holds a controller.
 */
package com.tencent.kameng.adapter;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class GifStartListener2 extends BaseControllerListener<ImageInfo> {
    final HomeRecommendAdapter3.AutoPlayHelper owner;

    GifStartListener2(HomeRecommendAdapter3.AutoPlayHelper autoPlayHelper) {
        owner = autoPlayHelper;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // owner.controller is null after AutoPlayHelper.onSuccess, so a listener added for a card
        // that is no longer the most visible one does nothing.
        if (owner.controller != null && animatable != null && !animatable.isRunning()) {
            animatable.start(); // 开始动画
            owner.recommendAdapter.hideImage(owner.gifIcon);
        }
    }
}
