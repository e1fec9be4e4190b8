/*
 * Supplies Observable.defer with a one-item observable telling whether WeChat is installed, asking
 * the static client at subscription time so the answer matches the device at that moment.
 */
package com.tencent.kameng.wxapi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

class WxInstalledCallable implements Callable {
    final WxApiManager wxApiManager;

    WxInstalledCallable(WxApiManager wxApiManager) {
        this.wxApiManager = wxApiManager;
    }

    @Override
    public Object call() {
        return queryWxInstalled();
    }

    public ObservableSource<Boolean> queryWxInstalled() {
        return Observable.just(WxApiManager.api.isWXAppInstalled());
    }
}
