/*
 * Forwards each timer tick's timestamp from the media player helper to the range selector view so
 * it can update its progress.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.kmmediaplayer.MediaPlayerHelper;

class ProgressListener implements MediaPlayerHelper.MediaTimerListener {

    final MediaEditActivity activity;

    ProgressListener(MediaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimerTick(long timeStamp) {

        activity.mMediaRangeSelectedView.onUpdateProgress(timeStamp);
    }
}
