package com.tencent.kameng.activity.personalcenter.topic;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.PostAddInfo;

import d.b_2;
import d.v;

class CreateTopicCallback extends BaseNetworkCallback<PostAddInfo> {
    final EstablishTopicActivity activity;

    CreateTopicCallback(EstablishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(b_2<PostAddInfo> call, v<PostAddInfo> response) {
        super.onSuccess(call, response);
        PostAddInfo body = response.d();
        if (body.getData() != null) {
            activity.showSuccessDialog();
        }
    }

    @Override
    protected void onFailure(b_2<PostAddInfo> call, v<PostAddInfo> response) {
        super.onFailure(call, response);
    }
}
