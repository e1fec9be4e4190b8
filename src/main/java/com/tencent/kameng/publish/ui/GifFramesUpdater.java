/*
 * Rebuilds the frame list on the UI thread from a newly observed bitmap list, replacing the
 * activity's adapter each time.
 */
package com.tencent.kameng.publish.ui;

import java.util.List;

class GifFramesUpdater implements Runnable {
    final GifFramesObserver observer;
    final List frames;

    GifFramesUpdater(GifFramesObserver observer, List frames) {
        this.observer = observer;
        this.frames = frames;
    }

    @Override
    public void run() {
        // A null list leaves the current adapter and recycler view untouched.
        if (frames != null) {
            observer.activity.frameAdapter = new TestGifEncoderActivity.FrameAdapter();
            observer.activity.recyclerView.setAdapter(observer.activity.frameAdapter);
            observer.activity.frameAdapter.setFrames(frames);
            observer.activity.frameAdapter.notifyDataSetChanged();
        }
    }
}
