/*
 * Runnable that, when run, sets the given ImageView to GONE and skips a null view;
 * WorkListAdapter.hideView posts it to the UI thread.
 */
package com.tencent.kameng.adapter;

import android.view.View;
import android.widget.ImageView;

class HideImageRunnable3 implements Runnable {
    final WorkListAdapter adapter;
    final ImageView imageView;

    HideImageRunnable3(WorkListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (imageView != null)
            imageView.setVisibility(View.GONE);
    }
}
