package com.tencent.kameng.widget.recyclerview;

import android.support.v7.app.AppCompatActivity;

import b.a.d.a_2;

class PoolRemoveAction implements a_2 {

    final SharedViewPool pool;
    final AppCompatActivity activity;

    PoolRemoveAction(SharedViewPool pool, AppCompatActivity activity) {
        this.pool = pool;
        this.activity = activity;
    }

    @Override
    public void a() {
        SharedViewPool.pools.remove(activity);
    }
}
