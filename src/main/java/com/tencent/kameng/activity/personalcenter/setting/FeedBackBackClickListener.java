/*
 * Attached to the ib_ll back area of the feedback screen. A debounced click on it is passed to
 * FeedBackActivity's onClick.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedBackBackClickListener extends DebouncingOnClickListener {
    final FeedBackActivity_ViewBinding binding;
    final FeedBackActivity activity;

    FeedBackBackClickListener(FeedBackActivity_ViewBinding binding, FeedBackActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base skips this call when taps arrive in quick succession.
        activity.onClick(view);
    }
}
