/*
 * Handles the reply to a follow or unfollow request for the item at position in items. Each
 * outcome first runs the base class handler, then posts a Runnable to the activity's UI thread.
 * Success with data hands the data, plus event params carrying from, to FollowStatusUpdater. An
 * error shows a failure toast, an unavailable network shows a network toast, and an unauthorized
 * reply logs the user out.
 */
package com.tencent.kameng.helper;

import android.app.Activity;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.oauth.report.EventParams;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

// 关注回调
final class FollowCallback extends BaseNetworkCallback<ConcernActionInfo> {

    final String uin;
    final String from;
    final List items;
    final int position;
    final Activity activity;

    FollowCallback(String from, Activity activity, List items, int position, String uin) {
        this.from = from;
        this.activity = activity;
        this.items = items;
        this.position = position;
        this.uin = uin;
    }

    @Override
    protected void onSuccess(Call<ConcernActionInfo> call, Response<ConcernActionInfo> response) {
        super.onSuccess(call, response);
        final EventParams params = new EventParams();
        params.put("from", from);
        final ConcernActionInfo.ConcernActionDataInfo info = response.body().getData();
        // Without data nothing is posted, so no toast or status change follows a success.
        if (info != null) {
            activity.runOnUiThread(new FollowStatusUpdater(this,info,params));
        }
    }


    @Override
    protected void onError(Call<ConcernActionInfo> call, Response<ConcernActionInfo> response) {
        super.onError(call, response);
        activity.runOnUiThread(new ConcernFailToast(this));
    }


    @Override
    protected void onNetworkUnavailable(Call<ConcernActionInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        activity.runOnUiThread(new NetworkErrorToast(this));
    }


    @Override
    protected void onUnauthorized(Call<ConcernActionInfo> call, Response<ConcernActionInfo> response) {
        super.onUnauthorized(call, response);
        activity.runOnUiThread(new LogoutRunnable(this));
    }

}
