/*
 * Sends debounced clicks on a second bound view to the same SystemActivity.onClick handler, so
 * quick repeat taps reach it only once.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SystemActivitySecondClickListener extends DebouncingOnClickListener {
    final SystemActivity target;
    final SystemActivity_ViewBinding binding;


     SystemActivitySecondClickListener(SystemActivity_ViewBinding systemActivity_ViewBinding, SystemActivity systemActivity) {
        this.binding = systemActivity_ViewBinding;
        this.target = systemActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
