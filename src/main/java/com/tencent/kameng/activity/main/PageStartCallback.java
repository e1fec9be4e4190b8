package com.tencent.kameng.activity.main;

import com.tencent.kameng.bean.PageStartInfo;

class PageStartCallback implements retrofit2.Callback<PageStartInfo> {

    final MainActivity activity;

    PageStartCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<PageStartInfo> call, retrofit2.Response<PageStartInfo> response) {

    }

    @Override
    public void onFailure(retrofit2.Call<PageStartInfo> call, Throwable t) {

    }
}
