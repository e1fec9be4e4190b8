/*
 * Observer that discards every signal, so a stream subscribed with it runs only for its side
 * effects.
 */
package com.tencent.rxcommond;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 只负责订阅、不关心结果的 Observer
 */
public class EmptyObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    /**
     * An error ends the stream here with no log and no rethrow.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
