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
    protected void onSuccess(d.b_2<WorkInfo> call, d.v<WorkInfo> response) {
        super.onSuccess(call, response);
        WorkInfo.WorkDataInfo workInfo = response.d().getData();
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowWorkPostsTask(this, workInfo));
    }

    @Override
    protected void onResponseFailure(d.b_2<WorkInfo> call, d.v<WorkInfo> response) {
        super.onResponseFailure(call, response);
    }

    @Override
    protected void onNetworkError(d.b_2<WorkInfo> call, Throwable throwable) {
        super.onNetworkError(call, throwable);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowWorkNetErrorTask(this));
    }

    @Override
    protected void onInvalidResponse(d.b_2<WorkInfo> call, d.v<WorkInfo> response) {
        super.onInvalidResponse(call, response);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new HideWorkLoadingTask(this));
    }
}
