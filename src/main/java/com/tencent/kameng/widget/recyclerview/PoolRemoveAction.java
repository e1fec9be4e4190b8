/*
 * Runs when a pool's lifetime stream ends or is disposed and removes the activity's entry from
 * SharedViewPool.pools, so the map stops holding the activity and its pool.
 */
package com.tencent.kameng.widget.recyclerview;

import android.support.v7.app.AppCompatActivity;

import io.reactivex.functions.Action;

class PoolRemoveAction implements Action {

    final SharedViewPool pool;
    final AppCompatActivity activity;

    PoolRemoveAction(SharedViewPool pool, AppCompatActivity activity) {
        this.pool = pool;
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedViewPool.pools.remove(activity);
    }
}
