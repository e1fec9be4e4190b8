/*
 * Process-wide event bus built on one shared PublishSubject. post pushes any object, and
 * toObservable narrows the shared stream to one class and its subclasses. A subscriber sees only
 * events posted after it subscribes.
 */
package com.tencent.rxcommond;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 进程内事件总线：post 发出的事件按类型分发给 toObservable 的订阅者
 */
public class RxBus {

    private static RxBus instance = new RxBus();

    /**
     * toSerialized lets post be called from several threads at once without breaking the Observer
     * contract.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
