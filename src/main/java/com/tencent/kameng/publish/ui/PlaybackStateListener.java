/*
 * Calls start() on the edit activity's player whenever a playback event with state 0 arrives;
 * every other state is ignored.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.kmmediaplayer.MediaPlayerEventListener;

class PlaybackStateListener implements MediaPlayerEventListener {

      final MediaEditActivity activity;

      PlaybackStateListener(MediaEditActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onEvent(int playbackState) {

          if (playbackState == 0) {

              // 重新开始播放
              activity.player.start();
          }
      }
  }
