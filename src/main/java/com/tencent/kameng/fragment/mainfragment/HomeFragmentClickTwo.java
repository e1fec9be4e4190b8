/*
 * Sends a debounced click from a view wired up through HomeFragment_ViewBinding to
 * HomeFragment.onClick, together with the clicked view.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeFragmentClickTwo extends DebouncingOnClickListener {
    final HomeFragment fragment;
    final HomeFragment_ViewBinding binding;

    HomeFragmentClickTwo(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
