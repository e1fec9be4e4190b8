/*
 * Runnable that sets one ImageView to GONE when run; HomeRecommendAdapter.hideOnUiThread posts it
 * to hide the gif marker on the UI thread.
 */
package com.tencent.kameng.adapter;

import android.view.View;
import android.widget.ImageView;

/**
 *  隐藏图片
 */
class ImageHideRunnable implements Runnable {
    final HomeRecommendAdapter adapter;
    final ImageView imageView;

    ImageHideRunnable(HomeRecommendAdapter adapter, ImageView imageView) {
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
