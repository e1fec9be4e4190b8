/*
 * Publish listener for the publish screen: a message string is passed with the stored path to
 * shareTo, completion opens the progress dialog, and progress events are forwarded to the UI
 * thread. The failure and success callbacks do nothing here.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.bean.PublishInfo;
import com.tencent.kameng.publish.manager.PublishManager;

class UploadCallback implements PublishManager.PublishListener {

    final PublishActivity activity;
    final String path;

    UploadCallback(PublishActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onMessage(String s) {
        activity.shareTo(path, s);
    }

    @Override
    public void onFailure(int progress) {
    }

    @Override
    public void onComplete() {
        activity.showProgressDialog();
    }

    @Override
    public void onSuccess(PublishInfo.DataBean dataBean) {
    }

    @Override
    public void onProgress(int progress) {
        // -1 acts as a start signal that launches the countdown timer; 0 and other negative values
        // are ignored.
        if (progress == -1) {
            activity.runOnUiThread(new StartTimerRunnable(this));
        }
        if (progress > 0) {
            activity.runOnUiThread(new UpdateProgressRunnable(this, progress));
        }
    }
}
