package com.tencent.kameng.activity.message;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.MyInfo;

/**
 * 网络请求返回结果
 */
class MyRequestCallback extends BaseNetworkCallback<MyInfo> {

    final MyActivity activity;

    MyRequestCallback(final MyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<MyInfo> call, retrofit2.Response<MyInfo> response) {
        super.onSuccess(call, response);
        final MyInfo.MyDataInfo info = response.body().getData();
        activity.runOnUiThread(new MyDataRunnable(this, info));
    }


    @Override
    protected void onServerError(retrofit2.Call<MyInfo> call, retrofit2.Response<MyInfo> response) {
        super.onServerError(call, response);
        activity.runOnUiThread(new MyServerErrorRunnable(this));
    }


    @Override
    protected void onFailure(retrofit2.Call<MyInfo> call, Throwable t) {
        super.onFailure(call, t);
        activity.runOnUiThread(new MyNetworkErrorRunnable(this));
    }

    @Override
    protected void onPostSuccess(retrofit2.Call<MyInfo> call, retrofit2.Response<MyInfo> response) {
        super.onPostSuccess(call, response);
        activity.runOnUiThread(new MyDismissLoadingRunnable(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        activity.runOnUiThread(new MyShowLoadingRunnable(this));
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        activity.runOnUiThread(new MyHideLoadingRunnable(this));
    }
}
