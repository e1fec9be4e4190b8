/*
 * Turns broadcasts into an Observable. Each subscription registers its own receiver for the filter
 * and emits every Intent it receives. Disposal unregisters that receiver. The stream never
 * completes on its own, so the receiver stays registered until the subscriber disposes.
 */
package com.tencent.rxcommond;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;

/**
 * 以 Observable 形式接收广播，取消订阅时注销
 */
public class RxBroadcast {

    public static Observable<Intent> observe(final Context context, final IntentFilter filter) {
        return Observable.create(emitter -> {
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    emitter.onNext(intent);
                }
            };
            // Registration happens once per subscriber, at subscribe time. Without a handler
            // argument, onReceive and therefore onNext run on the main thread.
            context.registerReceiver(receiver, filter);
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
        });
    }
}
