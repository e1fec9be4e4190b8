/*
 * Handles the works request for ShowImgActivity. The data from a successful body goes to the main
 * thread, where ShowWorkPostsTask adds it to the pager. Network loss shows a centered network
 * toast and an unauthorized reply logs the user out. Each posting handler stops once the activity
 * is finishing.
 */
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
        // Data is not checked here; ShowWorkPostsTask skips null or empty data on the main thread.
        WorkInfo.WorkDataInfo workInfo = response.body().getData();
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowWorkPostsTask(this, workInfo));
    }

    @Override
    protected void onError(retrofit2.Call<WorkInfo> call, retrofit2.Response<WorkInfo> response) {
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<WorkInfo> call, Throwable throwable) {
        super.onNetworkUnavailable(call, throwable);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowWorkNetErrorTask(this));
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<WorkInfo> call, retrofit2.Response<WorkInfo> response) {
        super.onUnauthorized(call, response);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new HideWorkLoadingTask(this));
    }
}
