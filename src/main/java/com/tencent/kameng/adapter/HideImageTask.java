/*
 * Runnable that sets an image view to GONE, skipping a null view; the search post adapter posts it
 * to the UI thread to hide the animation badge once playback starts.
 */
package com.tencent.kameng.adapter;

import android.view.View;
import android.widget.ImageView;

class HideImageTask implements Runnable {

    private final SearchPostAdapter adapter;
    private final ImageView imageView;

    HideImageTask(final SearchPostAdapter adapter, final ImageView imageView) {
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
