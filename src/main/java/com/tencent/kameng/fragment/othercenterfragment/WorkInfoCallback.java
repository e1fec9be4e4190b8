package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.base.network.BaseCallback;
import com.tencent.kameng.bean.WorkInfo;

class WorkInfoCallback extends BaseCallback<WorkInfo> {
  final ExpressionFramgent owner;

  WorkInfoCallback(ExpressionFramgent owner) {
    this.owner = owner;
  }

  @Override
  protected void onSuccess(d.b_2<WorkInfo> call, d.v<WorkInfo> response) {
    super.onSuccess(call, response);
    final WorkInfo.WorkDataInfo workDataInfo = response.d().getData();
    if (workDataInfo != null) {
      owner.getActivity().runOnUiThread(new WorkDataRunnable(this, workDataInfo));
    }
  }

  @Override
  protected void onFailure(d.b_2<WorkInfo> call, d.v<WorkInfo> response) {
    super.onFailure(call, response);
  }

}
