/*
 * UI-thread task run after a successful publish. It resets the simulated progress, stops the
 * timer, closes the upload dialog and finally inserts the published post into the home feed via
 * addPostToHome.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.kameng.helper.UploadDialog;
import com.tencent.kameng.publish.bean.PublishInfo;

class PublishDoneTask implements Runnable {
    final HomeFragment fragment;
    final PublishInfo.DataBean bean;

    PublishDoneTask(HomeFragment fragment, PublishInfo.DataBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void run() {
        fragment.currentTab = 0;
        if (null != fragment.progressTimer)
            fragment.progressTimer.cancel();
        UploadDialog.getInstance().dismissUploadDialog();
        fragment.addPostToHome(bean);
    }
}
