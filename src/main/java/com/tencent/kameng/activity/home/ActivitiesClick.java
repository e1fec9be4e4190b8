/*
 * Click handler whose doClick passes each click accepted by the ButterKnife debouncing base class
 * to the activity's onClick, with the clicked view unchanged.
 */
package com.tencent.kameng.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivitiesClick extends DebouncingOnClickListener {
    final ActivitiesActivity_ViewBinding binding;
    final ActivitiesActivity activity;

    ActivitiesClick(ActivitiesActivity_ViewBinding binding, ActivitiesActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick(p0);
    }
}
