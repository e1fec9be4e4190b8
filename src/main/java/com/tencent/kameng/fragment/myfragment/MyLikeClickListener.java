/*
 * Click listener created by the view binding. DebouncingOnClickListener drops rapid repeat clicks,
 * and each click that gets through goes to the fragment's onClick.
 */
package com.tencent.kameng.fragment.myfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyLikeClickListener extends DebouncingOnClickListener {
    final MyLikeFragment fragment;
    final MyLikeFragment_ViewBinding binding;

    MyLikeClickListener(MyLikeFragment_ViewBinding binding, MyLikeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onClick(p0);
    }
}
