/*
 * Debounced click handler for the reload control; it forwards to DayUpFragment.onClick, which
 * starts a new request for the current page.
 */
package com.tencent.kameng.fragment.usermanup;

import android.view.View;

class DayUpReloadClickListener extends butterknife.internal.DebouncingOnClickListener {
    final DayUpFragment_ViewBinding binding;
    final DayUpFragment fragment;

    DayUpReloadClickListener(DayUpFragment_ViewBinding binding, DayUpFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
