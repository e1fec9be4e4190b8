/*
 * Handles the create-post response the same way: a successful status, body code 0 and non-null
 * data reach reportResult. Every other response or network failure reports -4 to the task.
 */
package com.tencent.kameng.publish.gif;

import com.tencent.kameng.publish.bean.PublishInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PublishInfoCallback implements Callback<PublishInfo> {

    final ImageUploadTask task;

    PublishInfoCallback(ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call<PublishInfo> call, Response<PublishInfo> response) {
        // Null checks come first so the body calls that follow cannot dereference null.
        if (response == null
            || response.body() == null
            || !response.isSuccessful()
            || response.body().getCode() != 0) {
            task.reportError(-4);
        } else {
            PublishInfo.DataBean data = response.body().getData();
            if(data != null) {
                task.reportResult(data);
            }else{
                task.reportError(-4);
            }
        }
    }

    @Override
    public void onFailure(Call<PublishInfo> call, Throwable t) {
        task.reportError(-4);
    }
}
