package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.bean.PublishInfo;
import com.tencent.kameng.publish.upload.PublishUploader;

class UploadCallback implements PublishUploader.UploadListener {

    final PublishActivity activity;
    final String path;

    UploadCallback(PublishActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onUploadSuccess(String s) {
        activity.shareTo(path, s);
    }

    @Override
    public void onFailed(int progress) {
    }

    @Override
    public void onStart() {
        activity.showProgressDialog();
    }

    @Override
    public void onPublished(PublishInfo.DataBean dataBean) {
    }

    @Override
    public void onProgress(int progress) {
        if (progress == -1) {
            activity.runOnUiThread(new StartTimerRunnable(this));
        }
        if (progress > 0) {
            activity.runOnUiThread(new UpdateProgressRunnable(this, progress));
        }
    }
}
