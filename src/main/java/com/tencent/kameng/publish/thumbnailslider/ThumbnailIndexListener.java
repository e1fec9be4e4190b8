/*
 * Selects the tapped part in both the border and slider views, then scrolls the RecyclerView just
 * far enough for that part to reach the indicator position.
 */
package com.tencent.kameng.publish.thumbnailslider;

class ThumbnailIndexListener implements MediaThumbnailAdapter.ItemClickListener {
    final MediaRangeSelectedView view;

    ThumbnailIndexListener(MediaRangeSelectedView rangeView) {
        view = rangeView;
    }

    @Override
    public void onItemClick(int pos) {
        if (view.mMediaSliderView != null) {
            view.mCurIndex = pos;
            view.mMediaRangeBorderView.setMediaBorderViewIndex(pos);
            view.mMediaSliderView.setSliderParam(pos);
            // The map must hold params for pos; a missing entry leaves params null and the next
            // line throws.
            MediaRangeBorderView.MediaBorderParams params = view.mMediaRangeBorderView.getMediaBorderViewParamMap().get(pos);
            int leftMargin = params.getLeftMargin();
            int width = params.getWidth();
            int scrollX = 0;
            // With INDICATOR_DEFAULT_LEFT_MARGIN 300, leftMargin 100 and width 150, the part ends
            // at 250, so scrollX is -50. With leftMargin 400, scrollX is 100. A part that spans
            // 300 needs no scroll.
            if (leftMargin + width < view.INDICATOR_DEFAULT_LEFT_MARGIN) {
                scrollX = leftMargin + width - view.INDICATOR_DEFAULT_LEFT_MARGIN;
            }
            else if (leftMargin > view.INDICATOR_DEFAULT_LEFT_MARGIN) {
                scrollX = leftMargin - view.INDICATOR_DEFAULT_LEFT_MARGIN;
            }
            if (scrollX != 0) {
                view.mRecyclerView.scrollBy(scrollX, 0);
            }
        }
    }
}
