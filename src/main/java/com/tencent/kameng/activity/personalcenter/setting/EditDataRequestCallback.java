/*
 * Handles the result of the profile-edit request and posts each reaction back to
 * EditDataActivity's UI thread. Success with data shows the commit tip, an error shows a toast and
 * closes the screen, and the end of the request hides the loading dialog.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.EditDataInfo;

import retrofit2.Call;
import retrofit2.Response;

class EditDataRequestCallback extends BaseNetworkCallback<EditDataInfo> {
    final EditDataActivity activity;

    EditDataRequestCallback(EditDataActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Call<EditDataInfo> call, Response<EditDataInfo> response) {
        super.onSuccess(call, response);

        // A successful reply whose body has no data shows no tip.
        if (response.body().getData() != null) {
            activity.runOnUiThread(new EditDataRefreshTask(this));
        }
    }

    @Override
    protected void onError(Call<EditDataInfo> call, Response<EditDataInfo> response) {
        super.onError(call, response);
        // The error path closes the edit screen after showing the message.
        activity.runOnUiThread(new EditDataErrorTask(this, response));
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        activity.runOnUiThread(new EditDataHideLoadingTask(this));
    }
}
