package com.tencent.kameng.wxapi;

import android.support.v4.app.FragmentActivity;

import b.a.d.e;

import com.tencent.base.route.api.RouteResult;

class WxCloseOnResult implements e<RouteResult> {
    final WxApiManager wxApiManager;

    WxCloseOnResult(WxApiManager wxApiManager) {
        this.wxApiManager = wxApiManager;
    }

    @Override
    public void a(RouteResult routeResult) {
        ((FragmentActivity) wxApiManager.context).finish();
    }
}
