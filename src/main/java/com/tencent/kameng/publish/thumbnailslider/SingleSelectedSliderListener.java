/*
 * Applies MediaSliderView events to a MediaSingleSelectedView. A thumb move updates the border
 * view first and then the sticker info. Touch-down ends a blocked seek, indicator changes go to
 * seekCurrentTime, and a release does nothing.
 */
package com.tencent.kameng.publish.thumbnailslider;

import com.tencent.kameng.publish.AppResources;

/**
 * slider move listener
 */
class SingleSelectedSliderListener implements MediaSliderView.RangeChangeListener {

    final MediaSingleSelectedView owner;

    SingleSelectedSliderListener(MediaSingleSelectedView selectedView) {
        owner = selectedView;
    }
    @Override
    public void onThumbMoved(int curPos, boolean leftSlider, int posValue) {
        owner.mMediaRangeBorderView.handleSliderScroll(curPos, leftSlider, posValue);
        owner.handleStickerInfo(leftSlider);
    }

    @Override
    public void onRangeReleased(boolean isLeft, int partPos) {

    }

    @Override
    public void onTouchDown() {
        // Acts only when a listener exists and reports the seek as blocked; the play icon is reset
        // before onSeekEnd is called.
        if(owner.mOnMediaRangeSelectedViewListener != null && owner.mOnMediaRangeSelectedViewListener.isSeekBlocked()){
            owner.mPlayIv.setBackgroundResource(AppResources.DrawableIds.ic_publish_media_edti_play);
            owner.mOnMediaRangeSelectedViewListener.onSeekEnd();
        }
    }

    @Override
    public void onIndicatorChanged(int time) {
        owner.seekCurrentTime(time);
    }
}
