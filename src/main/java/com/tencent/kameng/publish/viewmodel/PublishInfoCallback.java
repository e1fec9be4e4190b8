/*
 * Handles the server reply to a new-topic request. A reply counts as published only when it is
 * non-null, has a body, is an HTTP success and carries code 0 with non-null data; that data goes
 * to notifyPublished.
 */
package com.tencent.kameng.publish.viewmodel;

import com.tencent.kameng.publish.bean.PublishInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PublishInfoCallback implements Callback<PublishInfo> {
    final TestGifMakerViewModel viewModel;

    PublishInfoCallback(TestGifMakerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<PublishInfo> call, Response<PublishInfo> response) {
        if (response != null
                && response.body() != null
                && response.isSuccessful()
                && response.body().getCode() == 0) {
            PublishInfo.DataBean dataBean = response.body().getData();
            if (dataBean != null) {
                viewModel.notifyPublished(dataBean);
            } else {
                // Every other outcome, including missing data or a transport failure, reports code
                // -4 through notifyError.
                viewModel.notifyError(-4);
            }
        } else {
            viewModel.notifyError(-4);
        }
    }

    @Override
    public void onFailure(Call<PublishInfo> call, Throwable t) {
        viewModel.notifyError(-4);
    }
}
