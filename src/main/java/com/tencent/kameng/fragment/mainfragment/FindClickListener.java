/*
 * Debounced click handler that passes the clicked view straight to FindFragment.onClick, so
 * DebouncingOnClickListener filters rapid repeated taps before they reach the fragment.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindClickListener extends DebouncingOnClickListener {
    final FindFragment_ViewBinding binding;
    final FindFragment fragment;

    FindClickListener(FindFragment_ViewBinding binding, FindFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
         fragment.onClick(p0);
    }
}
