/*
 * Builds a fresh frame adapter over the activity's extracted bitmaps, attaches it to the recycler
 * view and hides the test image.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

class GifAdapterSetupRunnable implements Runnable {
    final AnimatedImageLoadListener owner;

    GifAdapterSetupRunnable(AnimatedImageLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Each run replaces the previous adapter instead of updating it.
        owner.activity.frameAdapter = new TestGifEncoderActivity.FrameAdapter();
        owner.activity.frameAdapter.setFrames(owner.activity.bitmaps);
        owner.activity.recyclerView.setAdapter(owner.activity.frameAdapter);
        owner.activity.frameAdapter.notifyDataSetChanged();
        owner.activity.testImage.setVisibility(View.GONE);
    }
}
