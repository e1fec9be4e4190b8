/*
 * RecyclerView that carries its own item event subject and, when its context is an
 * AppCompatActivity, uses that activity's shared ViewHolder pool. Holders push events into the
 * subject through event(), and listeners subscribe through itemEvent().
 */
package com.tencent.kameng.widget.recyclerview;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

/**
 * 扩展的RecyclerView
 */
public class RecyclerViewEx extends RecyclerView {

    /**
     * A PublishSubject delivers an event only to observers subscribed at the moment it is emitted.
     */
    private PublishSubject<ItemEvent> subject = PublishSubject.create();

    public RecyclerViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置ViewHolder共享池
        if (context instanceof AppCompatActivity) {
            setRecycledViewPool(SharedViewPool.getPool((AppCompatActivity) context));
        }
    }

    public RecyclerViewEx(Context context) {
        this(context, null);
    }

    public RecyclerViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Observable<ItemEvent> itemEvent() {
        return subject;
    }

    public Subject<ItemEvent> event() {
        return subject;
    }
}
