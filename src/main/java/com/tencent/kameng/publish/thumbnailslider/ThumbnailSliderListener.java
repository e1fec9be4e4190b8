/*
 * Drives MediaRangeSelectedView while a MediaSliderView thumb is dragged and released. During a
 * drag it records the start position once and raises isSliderMoving, so MediaRangeScrollListener
 * stops adjusting offsets. It also updates the list, the border view and the total time text. On
 * release it may widen the first thumbnail's left margin and clears the flag. It then scrolls the
 * list so the released edge of the current part lines up with the indicator, may set the last
 * thumbnail's right margin, and moves the indicator back to its default margin.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.util.Log;

import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.DeviceInfo;
import com.tencent.kameng.publish.AppResources;

class ThumbnailSliderListener implements MediaSliderView.RangeChangeListener {

    final MediaRangeSelectedView view;

    ThumbnailSliderListener(MediaRangeSelectedView rangeView) {
        view = rangeView;
    }

    @Override
    public void onThumbMoved(int curPos, boolean isLeft, int dragMoved) {
        Log.d("spark", "onThumbMoved: deltaX " + dragMoved);
        // Only true for the first move of a drag, since the flag is raised just below and stays up
        // until release.
        if (!view.isSliderMoving) {
            view.setCurrentPosition(curPos, isLeft, dragMoved);
        }
        view.isSliderMoving = true;
        view.updateRecyclerView(curPos, isLeft, dragMoved);
        view.mMediaRangeBorderView.handleSliderScroll(curPos, isLeft, dragMoved);
        view.setTotalTimeTxt();
    }

    @Override
    public void onRangeReleased(boolean isLeft, int partPos) {
        Log.d("spark", "-------------------------------------release");
        //used for scroll recyclerview to set the leftmargin of first item
        if(view.canExpandFirstImageMargin(0)){
            // Assumes the item list is not empty; get(0) throws otherwise.
            ThumbnailItem item = view.mAdapter.getItems().get(0);
            int width = item.getLeftMargin();
            // The target margin is half the screen's short side minus 75dp. For a 1080 px short
            // side where 75dp is 225 px, that is 315.
            int leftMargin = DeviceInfo.getShortSide()/2- DensityUtil.dp2px(view.mContext,75.0F);

            // An old margin of 500 gives an offsetWidth of 185; the border and slider views shift
            // by that amount to stay over the moved thumbnails.
            int offsetWidth = width-leftMargin;
            item.setLeftMargin(leftMargin);
            view.mAdapter.notifyDataSetChanged();
            view.mMediaRangeBorderView.changeView(offsetWidth);
            view.mMediaSliderView.changeViewPosition(offsetWidth);
        }
        // Cleared before the scrollBy below, so MediaRangeScrollListener handles that scroll
        // instead of skipping it.
        view.isSliderMoving = false;
        MediaRangeBorderView.MediaBorderParams params = view.mMediaRangeBorderView.getMediaBorderViewParamMap().get(view.mCurIndex);
        int lm = params.getLeftMargin();
        int width = params.getWidth();
        int moveX =0;
        // With an indicator margin of 300, lm 420 and width 200, a left release gives moveX 120
        // and a right release gives 320. Scrolling by moveX brings that edge under the indicator.
        if (isLeft) {
            moveX = lm - view.INDICATOR_DEFAULT_LEFT_MARGIN;
        }
        else {
            moveX = lm + width - view.INDICATOR_DEFAULT_LEFT_MARGIN;
        }
        Log.d("spark", "onThumbRelease: moveX:" + moveX + ">>>>>curPosition:" + view.mCurrentPosition);
        view.mCurrentPosition -= moveX;
        Log.d("spark", "onThumbRelease: moveX:" + moveX + ">>>>>curPosition:" + view.mCurrentPosition);
        if (moveX !=0) {
            view.mRecyclerView.scrollBy(moveX, 0);
        }
        Log.d("spark", "onThumbRelease: moveX:" + moveX + ">>>>>curPosition:" + view.mCurrentPosition);
        //used for scroll recyclerview to set the rightMargin of last item
        if(!view.canExpandLastImageMargin(0)) {
            // For a 1080 px short side the last item gets a right margin of 540; an empty list
            // would make this index -1 and get would throw.
            int lastImageIndex = view.mAdapter.getItems().size()-1;
            view.mAdapter.getItems().get(lastImageIndex).setRightMargin(DeviceInfo.getShortSide()/2 );
            view.mAdapter.notifyDataSetChanged();
        }
        view.setIndicatorIvX(view.INDICATOR_DEFAULT_LEFT_MARGIN);
    }

    @Override
    public void onTouchDown() {
        if(view.mOnMediaRangeSelectedViewListener != null && view.mOnMediaRangeSelectedViewListener.isSeekBlocked()){
            view.mPlayIv.setBackgroundResource(AppResources.DrawableIds.ic_publish_media_edti_play);
            view.mOnMediaRangeSelectedViewListener.onSeekEnd();
        }
    }

    @Override
    public void onIndicatorChanged(int time) {
    }
}
