/*
 * Handles a WorkInfo response for MyExpressionFramgent: on success it hands the data to a
 * WorkDataUpdateTask run on the UI thread, and the error path only defers to the base class.
 */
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
    protected void onSuccess(retrofit2.Call<WorkInfo> call, retrofit2.Response<WorkInfo> response) {
        super.onSuccess(call, response);
        final WorkInfo.WorkDataInfo data = response.body().getData();
        final android.app.Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached; in that case, or when the
        // response carries no data, the update is dropped.
        if (data != null && activity != null) {
            activity.runOnUiThread(new WorkDataUpdateTask(this, data));
        }
    }

    @Override
    protected void onError(retrofit2.Call<WorkInfo> call, retrofit2.Response<WorkInfo> response) {
        super.onError(call, response);
    }
}
