/*
 * Connects the range selector view to the edit activity's player. Its button starts, pauses or
 * resumes playback, and its seek events move the player and hide the cover image.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.thumbnailslider.MediaRangeSelectedView;

class PlaybackControlListener implements MediaRangeSelectedView.RangeListener {

  final MediaEditActivity activity;

  PlaybackControlListener(MediaEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onViewClicked(View view) {
    // 执行播放或暂停命令
    if (activity.player.isInPlaybackState()) {
      if (activity.player.isPlaying()) {
        activity.player.pause();
        // 按了视图变为播放
        view.setBackgroundResource(AppResources.DrawableIds.ic_publish_media_edti_play);
      } else {
        activity.player.resume();
        // 按了视图变为暂停
        view.setBackgroundResource(AppResources.DrawableIds.ic_publish_media_edit_stop);
      }
    } else {
      activity.player.start();
      activity.mDefaultIv.setVisibility(View.GONE);
      view.setBackgroundResource(AppResources.DrawableIds.ic_publish_media_edit_stop);
    }
  }

  @Override
  public void onTimeChanged(long time) {
    activity.mDefaultIv.setVisibility(View.GONE);
    activity.player.seekTo(time);
  }

  @Override
  public boolean isSeekBlocked() {
    // Seeking is refused while the player is playing; onSeekEnd pauses a playing player so it
    // stays at the sought position.
    return activity.player.isPlaying();
  }

  @Override
  public void onSeekEnd() {
    if (activity.player.isPlaying()) {
      activity.player.pause();
    }
  }
}
