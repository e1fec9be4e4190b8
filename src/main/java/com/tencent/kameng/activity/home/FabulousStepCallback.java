/*
 * Network callback for a like request on the current expression. Results that change the screen
 * are posted to the UI thread as Runnables. Success hands the response data to
 * FabulousStepRunnable, network loss shows a toast, and an unauthorized reply logs out. onError
 * only runs the base class behaviour.
 */
package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.FabulousStepInfo;

class FabulousStepCallback extends BaseNetworkCallback<FabulousStepInfo> {
    final ShowExpressionActivity activity;
    /**
     * This position is separate from activity.position, which the success check and the runnable
     * use as the list index. FabulousStepRunnable compares this value with 1.
     */
    final int position;

    FabulousStepCallback(ShowExpressionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected void onSuccess(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onSuccess(call, response);
        // Success is posted only while the activity is alive and its own position indexes into a
        // non-empty dataList. For example, position 2 needs at least 3 items.
        if (!activity.isFinishing() && activity.dataList != null && activity.dataList.size() > 0 && activity.dataList.size() > activity.position && activity.position >= 0 && response != null) {
            FabulousStepInfo.FabulousStepData data = response.body().getData();
            activity.runOnUiThread(new FabulousStepRunnable(this, data));
        }
    }

    @Override
    protected void onError(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<FabulousStepInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new FabulousNetworkErrorRunnable(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onUnauthorized(call, response);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new FabulousDismissRunnable(this));
        }
    }
}
