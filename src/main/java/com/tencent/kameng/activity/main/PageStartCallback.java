package com.tencent.kameng.activity.main;

import com.tencent.kameng.bean.PageStartInfo;

class PageStartCallback implements d.d_2<PageStartInfo> {

    final MainActivity activity;

    PageStartCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(d.b_2<PageStartInfo> call, d.v<PageStartInfo> response) {

    }

    @Override
    public void a(d.b_2<PageStartInfo> call, Throwable t) {

    }
}
