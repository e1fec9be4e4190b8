/*
 * Debounced click listener that passes each accepted click, with its view, to
 * FollowActivity.onClick.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

class FollowBackClickListener extends butterknife.internal.DebouncingOnClickListener {
    final FollowActivity_ViewBinding binding;
    final FollowActivity activity;

    FollowBackClickListener(FollowActivity_ViewBinding binding, FollowActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
