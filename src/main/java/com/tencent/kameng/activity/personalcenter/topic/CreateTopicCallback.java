/*
 * Handles the reply to the add-topic request enqueued by EstablishTopicActivity.getdata: after the
 * base success handling, it asks the activity to show its success dialog only when the reply
 * carries data, and errors get only the base handling.
 */
package com.tencent.kameng.activity.personalcenter.topic;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.PostAddInfo;

import retrofit2.Call;
import retrofit2.Response;

class CreateTopicCallback extends BaseNetworkCallback<PostAddInfo> {
    final EstablishTopicActivity activity;

    CreateTopicCallback(EstablishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Call<PostAddInfo> call, Response<PostAddInfo> response) {
        super.onSuccess(call, response);
        PostAddInfo body = response.body();
        if (body.getData() != null) {
            activity.runOnUiThread(activity::showSuccessDialog); // 回调在后台线程, 对话框要在主线程建
        }
    }

    @Override
    protected void onError(Call<PostAddInfo> call, Response<PostAddInfo> response) {
        super.onError(call, response);
    }
}
