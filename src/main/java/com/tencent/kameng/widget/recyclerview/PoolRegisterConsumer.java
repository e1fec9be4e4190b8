/*
 * Runs when a pool's lifetime stream is subscribed and records the pool in SharedViewPool.pools
 * under its activity, so later getPool calls for that activity return it.
 */
package com.tencent.kameng.widget.recyclerview;

import android.support.v7.app.AppCompatActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

//订阅时登记缓存池
class PoolRegisterConsumer implements Consumer<Disposable> {

    final SharedViewPool pool;
    final AppCompatActivity activity;

    PoolRegisterConsumer(SharedViewPool pool, AppCompatActivity activity) {
        this.pool = pool;
        this.activity = activity;
    }

    @Override
    public void accept(Disposable disposable) {
        // Replaces any pool already stored for the activity.
        SharedViewPool.pools.put(activity, pool);
    }
}
