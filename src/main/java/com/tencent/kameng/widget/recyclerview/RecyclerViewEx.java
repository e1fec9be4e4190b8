package com.tencent.kameng.widget.recyclerview;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import b.a.k.b_2;
import b.a.k.c_2;
import b.a.k_2;

/**
 * 扩展的RecyclerView
 */
public class RecyclerViewEx extends RecyclerView {

    private b_2<ItemEvent> subject = b_2.m();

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

    public k_2<ItemEvent> itemEvent() {
        return subject;
    }

    public c_2<ItemEvent> event() {
        return subject;
    }
}
