/*
 * Receives the answer to the list request queued by ConcernActivity.getData and turns each
 * callback into a Runnable posted with runOnUiThread. On success it stores the response data in
 * activity.concernData before posting ConcernListRefreshTask; error, unreachable network,
 * unauthorized, request start and request end each post their own task. Every handler calls the
 * superclass first and posts nothing once the activity is finishing.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ConcernInfo;

class ConcernListCallback extends BaseNetworkCallback<ConcernInfo> {
  final ConcernActivity activity;

  ConcernListCallback(ConcernActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void onSuccess(retrofit2.Call<ConcernInfo> call, retrofit2.Response<ConcernInfo> response) {
    super.onSuccess(call, response);
    // The null check covers a view already cleared by unbind; because the data is written only
    // after this check, a finished or unbound screen keeps its previous concernData.
    if ((activity.canContentView == null) || (activity.isFinishing())) {
      return;
    }
    activity.concernData = response.body().getData();
    final Runnable task = new ConcernListRefreshTask(this);
    activity.runOnUiThread(task);
  }

  @Override
  protected void onError(retrofit2.Call<ConcernInfo> call, retrofit2.Response<ConcernInfo> response) {
    super.onError(call, response);
    if ((activity.canContentView == null) || (activity.isFinishing())) {
      return;
    }
    final Runnable task = new ConcernErrorRetryTask(this);
    activity.runOnUiThread(task);
  }

  @Override
  protected void onNetworkUnavailable(retrofit2.Call<ConcernInfo> call, Throwable throwable) {
    super.onNetworkUnavailable(call, throwable);
    if ((activity.canContentView == null) || (activity.isFinishing())) {
      return;
    }
    final Runnable task = new ConcernNetErrorTask(this);
    activity.runOnUiThread(task);
  }

  @Override
  protected void onUnauthorized(retrofit2.Call<ConcernInfo> call, retrofit2.Response<ConcernInfo> response) {
    super.onUnauthorized(call, response);
    // Unlike the success, error and network handlers, this one and the start and end handlers
    // check only isFinishing, not canContentView.
    if (activity.isFinishing()) {
      return;
    }
    activity.runOnUiThread(new ConcernHideLoadingTaskAlt(this));
  }

  @Override
  protected void onRequestStart() {
    super.onRequestStart();
    if (activity.isFinishing()) {
      return;
    }
    final Runnable task = new ConcernShowLoadingTask(this);
    activity.runOnUiThread(task);
  }

  @Override
  protected void onRequestEnd() {
    super.onRequestEnd();
    if (activity.isFinishing()) {
      return;
    }
    final Runnable task = new ConcernFinishRefreshTask(this);
    activity.runOnUiThread(task);
  }
}
