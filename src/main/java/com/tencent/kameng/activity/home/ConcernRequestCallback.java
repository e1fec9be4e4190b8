/*
 * Receives the result of a follow or unfollow request for one user and turns each outcome into a
 * Runnable on the activity's UI thread. Success applies the new state, an error or a missing
 * network shows a toast, and an unauthorized reply logs out. Each handler first calls the base
 * implementation and posts nothing once the activity is finishing.
 */
package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.oauth.report.EventParams;

import retrofit2.Call;
import retrofit2.Response;

class ConcernRequestCallback extends BaseNetworkCallback<ConcernActionInfo> {
  final OtherCenterActivity activity;
  /**
   * Uin of the user the request is about; the success runnable reads it for the report and the
   * EventBus message.
   */
  final String uin;

  ConcernRequestCallback(OtherCenterActivity activity, String uin) {
    this.activity = activity;
    this.uin = uin;
  }

  @Override
  protected void onSuccess(Call<ConcernActionInfo> call, Response<ConcernActionInfo> response) {
    super.onSuccess(call, response);
    EventParams params = new EventParams();
    // The same params object goes to the success runnable, which adds the followed or unfollowed
    // uin before reporting.
    params.put("from", "otheruser_post_list");
    ConcernActionInfo.ConcernActionDataInfo data = response.body().getData();
    // When the data body is null nothing is posted, so both follow icons keep their previous
    // state.
    if (data != null && !activity.isFinishing()) {
      activity.runOnUiThread(new ConcernSuccessRunnable(this, data, params));
    }
  }

  @Override
  protected void onError(Call<ConcernActionInfo> call, Response<ConcernActionInfo> response) {
    super.onError(call, response);
    if (!activity.isFinishing()) {
      activity.runOnUiThread(new ConcernFailRunnable(this));
    }
  }

  @Override
  protected void onNetworkUnavailable(Call<ConcernActionInfo> call, Throwable t) {
    super.onNetworkUnavailable(call, t);
    if (!activity.isFinishing()) {
      activity.runOnUiThread(new ConcernNetErrorRunnable(this));
    }
  }

  @Override
  protected void onUnauthorized(Call<ConcernActionInfo> call, Response<ConcernActionInfo> response) {
    super.onUnauthorized(call, response);
    if (!activity.isFinishing()) {
      activity.runOnUiThread(new ConcernFinishRunnable(this));
    }
  }
}
