package com.tencent.kameng.widget.recyclerview;

import android.support.v7.app.AppCompatActivity;

import b.a.b.b_2;
import b.a.d.e;

//订阅时登记缓存池
class PoolRegisterConsumer implements e<b_2> {

    final SharedViewPool pool;
    final AppCompatActivity activity;

    PoolRegisterConsumer(SharedViewPool pool, AppCompatActivity activity) {
        this.pool = pool;
        this.activity = activity;
    }

    @Override
    public void a(b_2 disposable) {
        SharedViewPool.pools.put(activity, pool);
    }
}
