package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.WorkInfo;

/**
 * 动态作品
 */
class WorkCallback extends BaseNetworkCallback<WorkInfo> {

    final ShowImgActivity activity;

    WorkCallback(ShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<WorkInfo> call, retrofit2.Response<WorkInfo> response) {
        super.onSuccess(call, response);
        WorkInfo.WorkDataInfo workInfo = response.body().getData();
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowWorkPostsTask(this, workInfo));
    }

    @Override
    protected void onResponseFailure(retrofit2.Call<WorkInfo> call, retrofit2.Response<WorkInfo> response) {
        super.onResponseFailure(call, response);
    }

    @Override
    protected void onNetworkError(retrofit2.Call<WorkInfo> call, Throwable throwable) {
        super.onNetworkError(call, throwable);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowWorkNetErrorTask(this));
    }

    @Override
    protected void onInvalidResponse(retrofit2.Call<WorkInfo> call, retrofit2.Response<WorkInfo> response) {
        super.onInvalidResponse(call, response);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new HideWorkLoadingTask(this));
    }
}
