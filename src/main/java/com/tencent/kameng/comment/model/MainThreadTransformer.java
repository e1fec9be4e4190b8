/*
 * Moves subscription, and with it upstream work such as the network call, onto RxJava's io
 * scheduler; no observeOn is applied here.
 */
package com.tencent.kameng.comment.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class MainThreadTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
