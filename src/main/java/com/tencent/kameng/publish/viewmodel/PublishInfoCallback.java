package com.tencent.kameng.publish.viewmodel;

import com.tencent.kameng.publish.bean.PublishInfo;

import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;

class PublishInfoCallback implements HttpCallback<PublishInfo> {
    final TestGifMakerViewModel viewModel;

    PublishInfoCallback(TestGifMakerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(HttpCall<PublishInfo> call, HttpResponse<PublishInfo> response) {
        if (response != null
                && response.body() != null
                && response.isSuccessful()
                && response.body().getCode() == 0) {
            PublishInfo.DataBean dataBean = response.body().getData();
            if (dataBean != null) {
                viewModel.notifyPublished(dataBean);
            } else {
                viewModel.notifyError(-4);
            }
        } else {
            viewModel.notifyError(-4);
        }
    }

    @Override
    public void onFailure(HttpCall<PublishInfo> call, Throwable t) {
        viewModel.notifyError(-4);
    }
}
