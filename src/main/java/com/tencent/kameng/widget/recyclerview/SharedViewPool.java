/*
 * RecycledViewPool shared by every RecyclerViewEx of one activity, held in a static map keyed by
 * that activity.
 */
package com.tencent.kameng.widget.recyclerview;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.tencent.rxcommond.Live;

import java.util.HashMap;

/**
 * Shared ViewHolder Pool
 * 按Activity共享的ViewHolder缓存池
 */
public class SharedViewPool extends RecyclerView.RecycledViewPool {

    static HashMap<Context, RecyclerView.RecycledViewPool> pools = new HashMap<>();

    public static RecyclerView.RecycledViewPool getPool(AppCompatActivity appCompatActivity) {
        RecyclerView.RecycledViewPool pool = pools.get(appCompatActivity);
        // A new pool registers itself in the map while it is being constructed, so later calls for
        // the same activity get this same instance.
        return pool == null ? new SharedViewPool(appCompatActivity) : pool;
    }

    private SharedViewPool(AppCompatActivity appCompatActivity) {
        // The subject never emits or completes on its own, so the map entry is removed only when
        // the stream composed with Live.bindUntil ends or is disposed; subscribe() starts it and
        // triggers the registration.
        io.reactivex.subjects.PublishSubject.create()
                .compose(Live.bindUntil(appCompatActivity, Lifecycle.State.DESTROYED)) //绑定到Activity销毁
                .doFinally(new PoolRemoveAction(this, appCompatActivity)) //结束时移除缓存池
                .doOnSubscribe(new PoolRegisterConsumer(this, appCompatActivity)) //处理注册
                .subscribe(); //启动
    }
}
