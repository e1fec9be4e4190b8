/*
 * Debounced click listener that forwards each click it accepts to MainActivity.onClick.
 * DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
 */
package com.tencent.kameng.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        this.activity.onClick(p0);
    }
}
