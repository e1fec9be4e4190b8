/*
 * Turns the installed flag into an API level stream: the real level from getApiLevel when
 * installed, otherwise -1, so the later version check fails.
 */
package com.tencent.kameng.wxapi;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

class WxApiSupportMapper implements Function<Boolean, ObservableSource<Integer>> {
    final WxApiManager wxApiManager;

    WxApiSupportMapper(WxApiManager wxApiManager) {
        this.wxApiManager = wxApiManager;
    }

    @Override
    public ObservableSource<Integer> apply(Boolean aBoolean) {
        return aBoolean ? wxApiManager.getApiLevel() : Observable.just(-1);
    }
}
