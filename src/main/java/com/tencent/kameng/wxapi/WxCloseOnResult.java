/*
 * Finishes the activity held as the manager's context once the splash route returns a result; the
 * cast throws if that context is not a FragmentActivity.
 */
package com.tencent.kameng.wxapi;

import android.support.v4.app.FragmentActivity;

import io.reactivex.functions.Consumer;

import com.tencent.base.route.api.RouteResult;

class WxCloseOnResult implements Consumer<RouteResult> {
    final WxApiManager wxApiManager;

    WxCloseOnResult(WxApiManager wxApiManager) {
        this.wxApiManager = wxApiManager;
    }

    @Override
    public void accept(RouteResult routeResult) {
        ((FragmentActivity) wxApiManager.context).finish();
    }
}
