/*
 * Receives a WorkInfo response for an ExpressionFramgent. When the body has data and the fragment
 * still has an activity, it hands that data to WorkDataRunnable on the UI thread. Errors go only
 * to the base class handling.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.app.Activity;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.WorkInfo;

class WorkInfoCallback extends BaseNetworkCallback<WorkInfo> {
  final ExpressionFramgent owner;

  WorkInfoCallback(ExpressionFramgent owner) {
    this.owner = owner;
  }

  @Override
  protected void onSuccess(retrofit2.Call<WorkInfo> call, retrofit2.Response<WorkInfo> response) {
    super.onSuccess(call, response);
    final WorkInfo.WorkDataInfo workDataInfo = response.body().getData();
    final Activity activity = owner.getActivity();
    if (workDataInfo != null && activity != null) {
      activity.runOnUiThread(new WorkDataRunnable(this, workDataInfo));
    }
  }

  @Override
  protected void onError(retrofit2.Call<WorkInfo> call, retrofit2.Response<WorkInfo> response) {
    super.onError(call, response);
  }

}
