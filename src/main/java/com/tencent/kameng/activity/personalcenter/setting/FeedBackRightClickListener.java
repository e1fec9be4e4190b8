/*
 * Attached to the tv_right title text of the feedback screen. A debounced click on it is forwarded
 * to FeedBackActivity's onClick.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedBackRightClickListener extends DebouncingOnClickListener {
    final FeedBackActivity_ViewBinding binding;
    final FeedBackActivity activity;

    FeedBackRightClickListener(FeedBackActivity_ViewBinding binding, FeedBackActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Only the first of several rapid taps gets this far.
        activity.onClick(view);
    }
}
