/*
 * Debounced click listener made with GetFabulousActivity's view binding. Each accepted click
 * passes its view to GetFabulousActivity.onClick.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

class GetFabulousBindingClickListener extends butterknife.internal.DebouncingOnClickListener {
    final GetFabulousActivity_ViewBinding binding;
    final GetFabulousActivity activity;

    GetFabulousBindingClickListener(GetFabulousActivity_ViewBinding binding, GetFabulousActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
