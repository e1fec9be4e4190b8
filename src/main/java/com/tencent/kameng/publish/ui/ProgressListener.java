package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.kmmediaplayer.timer.MediaTimerListener;

class ProgressListener implements MediaTimerListener {

    final MediaEditActivity activity;

    ProgressListener(MediaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeUpdate(long timeStamp) {

        activity.mMediaRangeSelectedView.onUpdateProgress(timeStamp);
    }
}
