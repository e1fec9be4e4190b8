/*
 * Click listener created by the view binding. DebouncingOnClickListener drops rapid repeat clicks,
 * and each click that gets through goes to the fragment's onClick.
 */
package com.tencent.kameng.fragment.myfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyWorksClickListener extends DebouncingOnClickListener {
    final MyWorksFragment_ViewBinding binding;
    final MyWorksFragment fragment;

    MyWorksClickListener(MyWorksFragment_ViewBinding binding, MyWorksFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onClick(p0);
    }
}
