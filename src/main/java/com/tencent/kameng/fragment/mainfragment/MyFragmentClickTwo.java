/*
 * Relays a debounced click from a view wired up through MyFragment_ViewBinding to
 * MyFragment.onClick, which branches on that view.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyFragmentClickTwo extends DebouncingOnClickListener {
    final MyFragment fragment;
    final MyFragment_ViewBinding binding;

    MyFragmentClickTwo(MyFragment_ViewBinding binding, MyFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
