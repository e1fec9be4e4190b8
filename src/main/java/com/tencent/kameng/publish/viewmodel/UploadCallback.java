/*
 * Continues the chain after a GIF upload: the image id from a successful reply is published as a
 * new topic when existingId is empty, and is attached to the existing item otherwise. Any failure
 * reports error -3.
 */
package com.tencent.kameng.publish.viewmodel;

import android.text.TextUtils;

import com.tencent.kameng.publish.bean.UploadInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadCallback implements Callback<UploadInfo> {
    final TestGifMakerViewModel viewModel;

    UploadCallback(TestGifMakerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<UploadInfo> call, Throwable t) {
        viewModel.notifyError(-3);
    }

    @Override
    public void onResponse(Call<UploadInfo> call, Response<UploadInfo> response) {
        // Data is checked for null before getImage_id is read; all five conditions must hold, or
        // the chain stops with -3.
        if (response != null
                && response.body() != null
                && response.body().getData() != null
                && response.isSuccessful()
                && response.body().getCode() == 0) {
            String imageId = response.body().getData().getImage_id();
            if (TextUtils.isEmpty(viewModel.existingId)) {
                viewModel.publishImage(imageId);
            } else {
                viewModel.updateImage(imageId);
            }
        } else {
            viewModel.notifyError(-3);
        }
    }
}
