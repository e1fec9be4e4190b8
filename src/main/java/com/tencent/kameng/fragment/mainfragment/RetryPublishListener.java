/*
 * Click listener for a retry button: it dismisses the shared upload dialog, then calls the
 * fragment's publishPost again with every argument stored in the ShowPublishButtonTask. Values are
 * read from the task at click time, not copied when the listener is built.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.view.View;

import com.tencent.kameng.helper.UploadDialog;

class RetryPublishListener implements View.OnClickListener {
    final ShowPublishButtonTask task;

    RetryPublishListener(ShowPublishButtonTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        UploadDialog.getInstance().dismissUploadDialog();
        task.fragment.publishPost(task.publishItem, task.imageList, task.tagList, task.topicId, task.topicName,
                task.denyFlag, task.content, task.from, task.button, task.mode, task.pkPostId, task.pkPostTitle,
                task.pkActype);
    }
}
