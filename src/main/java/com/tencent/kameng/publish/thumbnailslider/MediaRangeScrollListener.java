/*
 * Keeps MediaRangeSelectedView's scroll offset and overlays in step when its thumbnail
 * RecyclerView scrolls, but skips that work while a slider drag is in progress.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

class MediaRangeScrollListener extends RecyclerView.OnScrollListener {
    final MediaRangeSelectedView view;

    MediaRangeScrollListener(MediaRangeSelectedView rangeView) {
        view = rangeView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Log.d("spark", " onScroll new State:" + newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // isSliderMoving is raised by ThumbnailSliderListener while a thumb is dragged and cleared
        // on release, so scrolls during a drag leave the offset and overlays alone.
        if (!view.isSliderMoving) {
            // Accumulates horizontal scroll in pixels: from 100, a dx of 30 gives 130.
            view.mCurrentPosition += dx;
            view.seekCurrentTime(0);
            Log.d("spark1", "onScrolled: currentPosition:" + view.mCurrentPosition + ">>>>" + "dx :" + dx);
            // The border and slider views move by the same dx so they stay over the scrolled
            // content.
            view.mMediaRangeBorderView.changeView(dx);
            view.mMediaSliderView.changeViewPosition(dx);
        }
        Log.d("spark", "onScrolled happen");
    }
}
