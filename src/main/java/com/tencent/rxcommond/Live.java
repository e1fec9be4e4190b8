/*
 * Ends an Rx stream when a LifecycleOwner leaves a given state. bindUntil plugs the signal stream
 * from untilState into takeUntil. untilState registers a lifecycle observer that emits when the
 * end event or ON_DESTROY arrives, and endEventOf picks that end event. Disposing the signal
 * stream removes the observer again.
 */
package com.tencent.rxcommond;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * 把 Rx 流绑定到生命周期：owner 离开到指定状态（如 DESTROYED）时结束流
 */
public class Live {

    /**
     * Applied through compose(). Upstream is disposed and the result completes as soon as
     * untilState emits its first item.
     */
    public static <T> ObservableTransformer<T, T> bindUntil(final LifecycleOwner owner, final Lifecycle.State state) {
        return upstream -> upstream.takeUntil(untilState(owner, state));
    }

    /**
     * owner 到达 state 时发射一次
     */
    static Observable<Lifecycle.Event> untilState(final LifecycleOwner owner, final Lifecycle.State state) {
        final Lifecycle.Event endEvent = endEventOf(state);
        return Observable.create(emitter -> {
            final Lifecycle lifecycle = owner.getLifecycle();
            // A new observer on a destroyed lifecycle would receive no further events and the
            // stream would never end, so the end is signalled at once and no observer is added.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                // 已经销毁，立即结束
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            final GenericLifecycleObserver observer = (source, event) -> {
                // ON_DESTROY also ends the stream, so a stream still ends when the owner is
                // destroyed after its end event has passed. takeUntil acts only on the first
                // emission.
                if (event == endEvent || event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            // takeUntil cancels this source once it fires, and downstream disposal also cancels
            // it, so the observer is always removed and the lifecycle stops holding the emitter.
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        });
    }

    // 离开到该状态时发生的事件
    private static Lifecycle.Event endEventOf(Lifecycle.State state) {
        // Example: CREATED maps to ON_STOP, and STARTED and RESUMED both map to ON_PAUSE.
        // DESTROYED, INITIALIZED and any other state fall back to ON_DESTROY.
        switch (state) {
            case CREATED:
                return Lifecycle.Event.ON_STOP;
            case STARTED:
            case RESUMED:
                return Lifecycle.Event.ON_PAUSE;
            default:
                return Lifecycle.Event.ON_DESTROY;
        }
    }
}
