/*
 * Receives the reply to a follow or unfollow request made from FansActivity and hands each outcome
 * to a Runnable posted with runOnUiThread, so that the view work runs on the main thread. A
 * success with non-null data goes to FansActivityConcernUpdater, which updates the button and the
 * list entry. An error reply shows a failure toast, a network failure shows a network toast, and
 * an unauthorized reply logs out. Every hook first calls the superclass handler and posts nothing
 * once the activity is finishing.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import android.widget.ImageView;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.oauth.report.EventParams;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class FansActivityConcernCallback extends BaseNetworkCallback<ConcernActionInfo> {

    /**
     * The button, list and position identify the row to update; position must still index fansList
     * when the updater runs on the UI thread.
     */
    final FansActivity activity;
    final String userId;
    final ImageView followButton;
    final List fansList;
    final int position;

    FansActivityConcernCallback(FansActivity activity, String userId, ImageView followButton, List fansList, int position) {
        this.activity = activity;
        this.userId = userId;
        this.followButton = followButton;
        this.fansList = fansList;
        this.position = position;
    }

    /**
     * 请求返回成功
     */
    @Override
    protected void onSuccess(Call<ConcernActionInfo> call, Response<ConcernActionInfo> response) {
        super.onSuccess(call, response);

        EventParams params = new EventParams();
        // Analytics source tag for this screen; the updater adds the followed or unfollowed user
        // id before it reports the event.
        params.put("from", "otheruser_fan_list");
        ConcernActionInfo.ConcernActionDataInfo data = response.body().getData();
        // Null data posts nothing, so the button keeps its old icon.
        if (null != data && !activity.isFinishing()) {
            activity.runOnUiThread(new FansActivityConcernUpdater(this, data, params));
        }
    }

    /**
     * 请求返回错误
     */
    @Override
    protected void onError(Call<ConcernActionInfo> call, Response<ConcernActionInfo> response) {
        super.onError(call, response);

        if (!activity.isFinishing()) {
            activity.runOnUiThread(new FansActivityConcernFailToast(this));
        }
    }

    /**
     * 请求网络失败
     */
    @Override
    protected void onNetworkUnavailable(Call<ConcernActionInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);

        if (!activity.isFinishing()) {
            activity.runOnUiThread(new FansActivityNetErrorToast(this));
        }
    }

    /**
     * 请求结束返回
     */
    @Override
    protected void onUnauthorized(Call<ConcernActionInfo> call, Response<ConcernActionInfo> response) {
        super.onUnauthorized(call, response);

        if (!activity.isFinishing()) {
            activity.runOnUiThread(new FansActivityLoginRunnable(this));
        }
    }

}
