/*
 * Handles the image upload response and chains the publish step. On success it passes the returned
 * image id to submitTopic when the task has no topic id, otherwise to submitPost. Failures report
 * -3 and end the chain.
 */
package com.tencent.kameng.publish.gif;

import android.text.TextUtils;

import com.tencent.kameng.publish.bean.UploadInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadCallback implements Callback<UploadInfo> {

    final ImageUploadTask task;

    UploadCallback(ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call<UploadInfo> call, Response<UploadInfo> response) {
        // Body and data are checked before the image id is read below, so that read cannot hit
        // null.
        if (response == null
            || response.body() == null
            || response.body().getData() == null
            || !response.isSuccessful()
            || response.body().getCode() != 0) {
            task.reportError(-3);
            return;
        }
        String imgId = response.body().getData().getImage_id();
        // isEmpty is true for both null and "", so either value starts a new topic.
        if (TextUtils.isEmpty(task.topicId)) {
            task.submitTopic(imgId);
        }else{
            task.submitPost(imgId);
        }
    }

    @Override
    public void onFailure(Call<UploadInfo> call, Throwable t) {
        task.reportError(-3);
    }
}
