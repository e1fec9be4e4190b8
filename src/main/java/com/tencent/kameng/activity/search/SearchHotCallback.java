/*
 * Retrofit callback for the hot-words request. On success with a non-null word list, it posts an
 * UpdateHotRunnable to the UI thread. On an unauthorized response, it posts a LogoutRunnable
 * instead. Both posts are skipped once the activity is finishing. The error and no-network cases
 * only call the base class.
 */
package com.tencent.kameng.activity.search;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.SearchHotInfo;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

class SearchHotCallback extends BaseNetworkCallback<SearchHotInfo>{

    final SearchPostActivity activity;

    SearchHotCallback(SearchPostActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Call<SearchHotInfo> call, Response<SearchHotInfo> response) {
        super.onSuccess(call,response);
// 成功
        final List<String> date = response.body().getData();
        if(date != null){
            // The UI update is dropped once the activity is finishing, because its views are being
            // torn down.
            if (activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new UpdateHotRunnable(this,date));
        }
    }
    @Override
    protected void onError(Call<SearchHotInfo> call, Response<SearchHotInfo> response) {
        super.onError(call,response);
    }
    @Override
    protected void onNetworkUnavailable(Call<SearchHotInfo> call, Throwable t) {
        super.onNetworkUnavailable(call,t);
    }
    @Override
    protected void onUnauthorized(Call<SearchHotInfo> call, Response<SearchHotInfo> response) {
        super.onUnauthorized(call,response);
        if (activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new LogoutRunnable(this));

    }
}
