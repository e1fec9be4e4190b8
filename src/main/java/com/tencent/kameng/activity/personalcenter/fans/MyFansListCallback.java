/*
 * Network callback for loading one page of MyFansActivity's fans list; each hook calls super and
 * then, unless the activity is finishing, posts a Runnable to the UI thread. Success stores the
 * response data on the activity and posts FansUpdateTask. Error, network failure, unauthorized and
 * request start each post their own task. Request end posts MyFansRefreshRunnable, which ends the
 * refresh and hides the loading dialog.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.FansListInfo;

import retrofit2.Call;
import retrofit2.Response;

class MyFansListCallback extends BaseNetworkCallback<FansListInfo> {

    final MyFansActivity activity;

    MyFansListCallback(MyFansActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求返回成功
     */
    @Override
    protected void onSuccess(Call<FansListInfo> call, Response<FansListInfo> response) {
        super.onSuccess(call, response);

        // canContentView is null after the view binding's unbind, so this check stops posting UI
        // work to a released screen.
        if (null != activity.canContentView && !activity.isFinishing()) {
            // Stored on the activity rather than passed to the task, which reads it when it runs.
            activity.fansData = response.body().getData();
            activity.runOnUiThread(new FansUpdateTask(this));
        }
    }

    /**
     * 请求返回错误
     */
    @Override
    protected void onError(Call<FansListInfo> call, Response<FansListInfo> response) {
        super.onError(call, response);

        if (null != activity.canContentView && !activity.isFinishing()) {
            activity.runOnUiThread(new FansErrorTask(this));
        }
    }

    /**
     * 请求网络失败
     */
    @Override
    protected void onNetworkUnavailable(Call<FansListInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);

        if (null != activity.canContentView && !activity.isFinishing()) {
            activity.runOnUiThread(new FansLoadErrorTask(this));
        }
    }

    /**
     * 请求结束返回
     */
    @Override
    protected void onUnauthorized(Call<FansListInfo> call, Response<FansListInfo> response) {
        super.onUnauthorized(call, response);

        // Needs no canContentView check, unlike the other result hooks.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new FansLoadTask(this));
        }
    }

    /**
     * 请求开始
     */
    @Override
    protected void onRequestStart() {
        super.onRequestStart();

        if (!activity.isFinishing()) {
            activity.runOnUiThread(new FansRefreshTask(this));
        }
    }

    /**
     * 请求结束
     */
    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();

        if (!activity.isFinishing()) {
            activity.runOnUiThread(new MyFansRefreshRunnable(this));
        }
    }

}
