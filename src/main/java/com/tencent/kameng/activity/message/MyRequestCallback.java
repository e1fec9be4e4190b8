/*
 * Drives MyActivity's notification request. Each hook calls its base implementation and then posts
 * a Runnable through runOnUiThread. Start opens the loading dialog and end closes it. Success
 * applies the page through MyDataRunnable. A server error and a lost network both show the error
 * panel on page 1, or a retry listener on later pages. Unauthorized hands off to
 * ActivityStarter.logout. No hook checks isFinishing before posting.
 */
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
        // The data may be null; MyDataRunnable handles that like an empty page.
        final MyInfo.MyDataInfo info = response.body().getData();
        activity.runOnUiThread(new MyDataRunnable(this, info));
    }


    @Override
    protected void onError(retrofit2.Call<MyInfo> call, retrofit2.Response<MyInfo> response) {
        super.onError(call, response);
        activity.runOnUiThread(new MyServerErrorRunnable(this));
    }


    @Override
    protected void onNetworkUnavailable(retrofit2.Call<MyInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        activity.runOnUiThread(new MyNetworkErrorRunnable(this));
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<MyInfo> call, retrofit2.Response<MyInfo> response) {
        super.onUnauthorized(call, response);
        activity.runOnUiThread(new MyDismissLoadingRunnable(this));
    }

    @Override
    protected void onRequestStart() {
        super.onRequestStart();
        activity.runOnUiThread(new MyShowLoadingRunnable(this));
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        activity.runOnUiThread(new MyHideLoadingRunnable(this));
    }
}
