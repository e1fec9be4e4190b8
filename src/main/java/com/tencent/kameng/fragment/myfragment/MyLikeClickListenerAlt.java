/*
 * Second click listener created by the view binding. Clicks that pass the debounce are forwarded
 * to the fragment's onClick.
 */
package com.tencent.kameng.fragment.myfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyLikeClickListenerAlt extends DebouncingOnClickListener {
    final MyLikeFragment_ViewBinding binding;
    final MyLikeFragment fragment;

    MyLikeClickListenerAlt(MyLikeFragment_ViewBinding binding, MyLikeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onClick(p0);
    }
}
