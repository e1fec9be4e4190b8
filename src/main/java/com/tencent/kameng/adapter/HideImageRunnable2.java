/*
 * Runnable that HomeRecommendAdapter3.hideImage posts to the UI thread. It sets the given
 * ImageView to GONE and does nothing for a null view.
 */
package com.tencent.kameng.adapter;

import android.view.View;
import android.widget.ImageView;

/**
 * 执行隐藏动图的 icon.
 */
class HideImageRunnable2 implements Runnable {
    final HomeRecommendAdapter3 adapter;
    final ImageView imageView;

    HideImageRunnable2(HomeRecommendAdapter3 adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }
}
