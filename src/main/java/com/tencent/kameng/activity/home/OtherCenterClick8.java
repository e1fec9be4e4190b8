/*
 * Debouncing click handler for the other-center binding. doClick forwards each click the
 * ButterKnife base class accepts to OtherCenterActivity.onClick with the clicked view.
 */
package com.tencent.kameng.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OtherCenterClick8 extends DebouncingOnClickListener {
    final OtherCenterActivity_ViewBinding binding;
    final OtherCenterActivity activity;

    OtherCenterClick8(OtherCenterActivity_ViewBinding binding, OtherCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick(p0);
    }
}
