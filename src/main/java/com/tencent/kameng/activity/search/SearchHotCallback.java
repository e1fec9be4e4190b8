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
            if (activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new UpdateHotRunnable(this,date));
        }
    }
    @Override
    protected void onFail(Call<SearchHotInfo> call, Response<SearchHotInfo> response) {
        super.onFail(call,response);
    }
    @Override
    protected void onError(Call<SearchHotInfo> call, Throwable t) {
        super.onError(call,t);
    }
    @Override
    protected void onLoginExpired(Call<SearchHotInfo> call, Response<SearchHotInfo> response) {
        super.onLoginExpired(call,response);
        if (activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new LogoutRunnable(this));

    }
}
