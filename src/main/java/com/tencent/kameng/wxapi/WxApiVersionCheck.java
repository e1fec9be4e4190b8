/*
 * Final flatMap step of WxApiManager.isAvailable: emits a single flag telling whether the API
 * level reaches the minimum, so a level of -1 from a missing app gives false.
 */
package com.tencent.kameng.wxapi;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

class WxApiVersionCheck implements Function<Integer, ObservableSource<Boolean>> {
    final WxApiManager wxApiManager;

    WxApiVersionCheck(WxApiManager wxApiManager) {
        this.wxApiManager = wxApiManager;
    }

    @Override
    public ObservableSource<Boolean> apply(Integer apiLevel) {
        // lowest supported WeChat API level
        return Observable.just(apiLevel >= 553713665);
    }
}
