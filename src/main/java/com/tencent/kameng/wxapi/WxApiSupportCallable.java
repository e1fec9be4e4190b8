/*
 * Supplies Observable.defer with a one-item observable holding the API level the installed WeChat
 * reports, read from the static client when subscribed.
 */
package com.tencent.kameng.wxapi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

class WxApiSupportCallable implements Callable {
    final WxApiManager wxApiManager;

    WxApiSupportCallable(WxApiManager wxApiManager) {
        this.wxApiManager = wxApiManager;
    }

    @Override
    public Object call() {
        return queryApiLevel();
    }

    public ObservableSource<Integer> queryApiLevel() {
        return Observable.just(WxApiManager.api.getWXAppSupportAPI());
    }
}
