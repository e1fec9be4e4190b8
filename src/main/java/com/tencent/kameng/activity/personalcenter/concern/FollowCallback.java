/*
 * Handles the answer to a follow or unfollow request queued by MyConcernActivity.followUser. It
 * holds the uin, icon, user list and row index so the tasks it posts can reach the tapped row. A
 * successful answer with data posts ConcernFollowUpdateTask with that data and event parameters;
 * error, network failure and unauthorized answers post ConcernFailToast, ConcernNetWorkToast and
 * ConcernHideLoadingTask. Every handler posts nothing once the activity is finishing, and each
 * task runs on the UI thread.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import android.widget.ImageView;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.oauth.report.EventParams;

import java.util.List;

class FollowCallback extends BaseNetworkCallback<ConcernActionInfo> {
  final MyConcernActivity activity;

  final String uin;

  final ImageView iconView;

  final List users;

  final int position;

  FollowCallback(MyConcernActivity activity, String uin, ImageView iconView, List users, int position) {
    this.activity = activity;
    this.uin = uin;
    this.iconView = iconView;
    this.users = users;
    this.position = position;
  }

  @Override
  protected void onSuccess(retrofit2.Call<ConcernActionInfo> call, retrofit2.Response<ConcernActionInfo> response) {
    super.onSuccess(call, response);
    // The parameters, tagged "from" = "follow_list", are built before the checks, so they are
    // discarded when data is null or the activity is finishing.
    EventParams params = new EventParams();
    params.put("from", "follow_list");
    ConcernActionInfo.ConcernActionDataInfo data = response.body().getData();
    if (data == null || activity.isFinishing()) {
      return;
    }
    final Runnable task = new ConcernFollowUpdateTask(this,data,params);
    activity.runOnUiThread(task);
  }

  @Override
  protected void onError(retrofit2.Call<ConcernActionInfo> call, retrofit2.Response<ConcernActionInfo> response) {
    super.onError(call, response);
    if (activity.isFinishing()) {
      return;
    }
    final Runnable task = new ConcernFailToast(this);
    activity.runOnUiThread(task);
  }

  @Override
  protected void onNetworkUnavailable(retrofit2.Call<ConcernActionInfo> call, Throwable throwable) {
    super.onNetworkUnavailable(call, throwable);
    if (activity.isFinishing()) {
      return;
    }
    final Runnable task = new ConcernNetWorkToast(this);
    activity.runOnUiThread(task);
  }

  @Override
  protected void onUnauthorized(retrofit2.Call<ConcernActionInfo> call, retrofit2.Response<ConcernActionInfo> response) {
    super.onUnauthorized(call, response);
    if (activity.isFinishing()) {
      return;
    }
    final Runnable task = new ConcernHideLoadingTask(this);
    activity.runOnUiThread(task);
  }
}
