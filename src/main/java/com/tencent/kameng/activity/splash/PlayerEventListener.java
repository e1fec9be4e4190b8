/*
 * Listener for the splash video player that acts only on event code -99016. On that code it
 * releases the player's render, hands the splash intent to MainActivity, closes the splash with no
 * transition and stores the "first" flag, so later launches take the guide path instead of the
 * video.
 */
package com.tencent.kameng.activity.splash;

import android.os.Bundle;

import com.tencent.base.device.SpUtil;
import com.tencent.kameng.activity.main.MainActivity;
import com.tencent.kameng.publish.kmmediaplayer.base.event.OnPlayerEventListener;

class PlayerEventListener implements OnPlayerEventListener {
  final SplashActivity activity;

  PlayerEventListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPlayerEvent(int eventCode, Bundle bundle) {
    if (-99016 == eventCode) {
      if (activity.baseMediaPlayer != null) {
        activity.baseMediaPlayer.releaseRender();
      }
      MainActivity.startActivity(activity, activity.getIntent());
      activity.overridePendingTransition(0,0);
      activity.finish();
      SpUtil.putBoolean(activity, "first", true);
    }
  }
}
