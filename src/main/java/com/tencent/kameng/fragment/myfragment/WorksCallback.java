package com.tencent.kameng.fragment.myfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.WorkInfo;

class WorksCallback extends BaseNetworkCallback<WorkInfo> {
    final MyExpressionFramgent fragment;

    WorksCallback(MyExpressionFramgent myWorksFragment) {
        super();
        fragment = myWorksFragment;
    }

    @Override
    protected void onSuccess(d.b_2<WorkInfo> call, d.v<WorkInfo> response) {
        super.onSuccess(call, response);
        final WorkInfo.WorkDataInfo data = response.d().getData();
        if (data != null) {
            fragment.getActivity().runOnUiThread(new WorkDataUpdateTask(this, data));
        }
    }

    @Override
    protected void onFailure(d.b_2<WorkInfo> call, d.v<WorkInfo> response) {
        super.onFailure(call, response);
    }
}
