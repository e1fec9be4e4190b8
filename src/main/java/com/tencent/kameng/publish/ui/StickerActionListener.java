/*
 * Keeps the sticker screen's selection state in step with touches on the sticker view.
 * currentSticker names the sticker being edited, and saveCurrentSticker is called before it is
 * replaced or cleared. A click pauses playback, passes the sticker's media item to the single
 * selector view and shows the border and icons. A delete removes the sticker from the selector and
 * the stickers list. The drag, zoom, flip and double-tap callbacks only log.
 */
package com.tencent.kameng.publish.ui;

import android.util.Log;

import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.sticker.StickerBase;
import com.tencent.kameng.publish.sticker.StickerView;
import com.tencent.kameng.publish.sticker.TextSticker;

class StickerActionListener implements StickerView.OnStickerOperationListener {

        final MediaStickerAddActivity activity;

        StickerActionListener(MediaStickerAddActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStickerAdded(StickerBase sticker) {

            // 开始添加了水印
            // 记录下当前水印, 将之前的水印进行保存
            activity.saveCurrentSticker();
            activity.currentSticker = sticker;

            Log.d("MediaStickerAddActivity", "onStickerAdded");
        }

        @Override
        public void onStickerClicked(StickerBase sticker) {

            // 点击了水印，将水印的参数设置到界面上, 首先暂停播放
            activity.mMediaPlayer.pause();
            // The play icon is shown because playback was just paused.
            activity.mMediaSingleSelectedView.setPlayIvBackgroud(AppResources.DrawableIds.ic_publish_media_edti_play);

            MediaItem mediaItemStart = sticker.getMediaItem();
            // A sticker without a media item leaves the selector view unchanged.
            if (null != mediaItemStart) {
                activity.mMediaSingleSelectedView.setSticker(mediaItemStart);
            }

            // 显示外框以及控制键的按钮
            activity.mStickerView.setShowBorder(true);
            activity.mStickerView.setShowIcons(true);
            // invalidate() redraws the sticker view so the border and icons appear at once.
            activity.mStickerView.invalidate();

            // Only a second click on the text sticker that is already current opens the text
            // editor, with its font path, text and colour; the first click only selects it.
            if (sticker instanceof TextSticker && activity.currentSticker == sticker
                    && activity.mStickerView.getCurrentSticker() != null
                    && activity.mStickerView.getCurrentSticker() instanceof TextSticker) {

                // 需要添加文字
                TextSticker textSticker = (TextSticker) sticker;
                AddTextViewActivity.startIntent(activity, 0L, textSticker.getTypefacePath(),
                        textSticker.getText(), textSticker.getTextColor());
            }

            // 点击了非当前水印
            if (activity.currentSticker != sticker) {
                // Clicking a different sticker stores the previous one before currentSticker
                // changes below.
                activity.saveCurrentSticker();
            }

            // This is set after the text-editor check above, because that check needs the previous
            // currentSticker.
            activity.currentSticker = sticker;

            Log.d("MediaStickerAddActivity", "onStickerClicked");
        }

        @Override
        public void onStickerDeleted(StickerBase sticker) {

            // 获取开始时间
            MediaItem mediaItemStart = sticker.getMediaItem();
            // Both removals depend on the sticker having a media item.
            if (null != mediaItemStart) {
                activity.mMediaSingleSelectedView.deleteSticker(mediaItemStart);

                // 在水印列表中删除水印
                if (activity.stickers.contains(sticker)) {
                    activity.stickers.remove(sticker);
                }
            }

            // 删除了水印，但是currentSticker 还是有值
            if (activity.currentSticker == sticker) {
                activity.currentSticker = null;
            }

            Log.d("MediaStickerAddActivity", "onStickerDeleted");
        }

        @Override
        public void onStickerDragFinished(StickerBase sticker) {
            Log.d("MediaStickerAddActivity", "onStickerDragFinished");
        }

        @Override
        public void onStickerTouchedDown(StickerBase sticker) {
            Log.d("MediaStickerAddActivity", "onStickerTouchedDown");

            if (null == sticker) {

                // 当前加选点击到了空白处, 则清空当前的值
                activity.saveCurrentSticker();

                // 将空置为null
                activity.currentSticker = null;

                // 将选择框隐藏
                if (null != activity.mMediaSingleSelectedView) {
                    // With currentSticker cleared, the next click on any sticker counts as a first
                    // click and does not open the text editor.
                    activity.mMediaSingleSelectedView.setBorderViewVisibility(false);
                }
            }
        }

        @Override
        public void onStickerZoomFinished(StickerBase sticker) {

            Log.d("MediaStickerAddActivity", "onStickerZoomFinished");
        }

        @Override
        public void onStickerFlipped(StickerBase sticker) {
            Log.d("MediaStickerAddActivity", "onStickerFlipped");
        }

        @Override
        public void onStickerDoubleTapped(StickerBase sticker) {
            Log.d("MediaStickerAddActivity", "onDoubleTapped: double tap will be with two click");
        }
    }
