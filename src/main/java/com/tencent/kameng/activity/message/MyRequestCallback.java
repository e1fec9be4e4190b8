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
    protected void onSuccess(d.b_2<MyInfo> call, d.v<MyInfo> response) {
        super.onSuccess(call, response);
        final MyInfo.MyDataInfo info = response.d().getData();
        activity.runOnUiThread(new MyDataRunnable(this, info));
    }


    @Override
    protected void onServerError(d.b_2<MyInfo> call, d.v<MyInfo> response) {
        super.onServerError(call, response);
        activity.runOnUiThread(new MyServerErrorRunnable(this));
    }


    @Override
    protected void onFailure(d.b_2<MyInfo> call, Throwable t) {
        super.onFailure(call, t);
        activity.runOnUiThread(new MyNetworkErrorRunnable(this));
    }

    @Override
    protected void onPostSuccess(d.b_2<MyInfo> call, d.v<MyInfo> response) {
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
