/*
 * Connects the media range slider to the sticker screen's player. A click toggles pause and
 * resume, or starts playback the first time, and swaps the button icon to match. Dragging the
 * slider seeks the player and refreshes stickers for the new time.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.thumbnailslider.MediaRangeSelectedView;

class PlaybackControlListener2 implements MediaRangeSelectedView.RangeListener {

    final MediaStickerAddActivity activity;

    PlaybackControlListener2(MediaStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClicked(View view) {
        // Outside a playback state the player has not started, so start() is used instead of
        // resume().
        if (activity.mMediaPlayer.isInPlaybackState()) {
            if (activity.mMediaPlayer.isPlaying()) {
                activity.mMediaPlayer.pause();
                view.setBackgroundResource(AppResources.DrawableIds.ic_publish_media_edti_play);
            } else {
                activity.mMediaPlayer.resume();
                view.setBackgroundResource(AppResources.DrawableIds.ic_publish_media_edit_stop);
            }
        } else {
            activity.mMediaPlayer.start();
            view.setBackgroundResource(AppResources.DrawableIds.ic_publish_media_edit_stop);
        }
    }

    @Override
    public void onTimeChanged(long time) {
        activity.mMediaPlayer.seekTo(time);
        activity.updateStickersByTime(time);
    }

    @Override
    public boolean isSeekBlocked() {
        // Seeking is blocked while playing, so the user must pause before dragging.
        return activity.mMediaPlayer.isPlaying();
    }

    @Override
    public void onSeekEnd() {
        // Pauses if playback is running when a seek ends, leaving the player stopped at the chosen
        // time.
        if (activity.mMediaPlayer.isPlaying()) {
            activity.mMediaPlayer.pause();
        }
    }
}
