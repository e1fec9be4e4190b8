/*
 * Handles the profile request for OtherCenterActivity and moves each outcome onto the UI thread as
 * a Runnable. A complete profile is bound into the views. A missing network still builds the
 * ViewPager and shows a toast, and an unauthorized reply logs out. An error reply only runs the
 * base handler. Every post is skipped once the activity is finishing.
 */
package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.OtherCenterInfo;

import retrofit2.Call;
import retrofit2.Response;

class OtherCenterRequestCallback extends BaseNetworkCallback<OtherCenterInfo> {
  final OtherCenterActivity activity;

  OtherCenterRequestCallback(OtherCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void onSuccess(Call<OtherCenterInfo> call, Response<OtherCenterInfo> response) {
    super.onSuccess(call, response);
    OtherCenterInfo.OtherCenterDataInfo data = response.body().getData();
    // info and counter must both be present because OtherCenterBindRunnable dereferences them
    // without checks. If either is missing the screen stays unbound and setupViewPager is not
    // called from here.
    if (data != null && data.getInfo() != null && data.getCounter() != null && !activity.isFinishing()) {
      activity.runOnUiThread(new OtherCenterBindRunnable(this, data));
    }
  }

  @Override
  protected void onError(Call<OtherCenterInfo> call, Response<OtherCenterInfo> response) {
    super.onError(call, response);
  }

  @Override
  protected void onNetworkUnavailable(Call<OtherCenterInfo> call, Throwable t) {
    super.onNetworkUnavailable(call, t);
    if (!activity.isFinishing()) {
      activity.runOnUiThread(new OtherCenterNetErrorRunnable(this));
    }
  }

  @Override
  protected void onUnauthorized(Call<OtherCenterInfo> call, Response<OtherCenterInfo> response) {
    super.onUnauthorized(call, response);
    if (!activity.isFinishing()) {
      activity.runOnUiThread(new OtherCenterFinishRunnable(this));
    }
  }
}
