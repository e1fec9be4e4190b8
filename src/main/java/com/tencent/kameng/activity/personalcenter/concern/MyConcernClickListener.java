/*
 * Forwards each click accepted by the debounce base class to MyConcernActivity's onClick with the
 * pressed view, so quick repeat taps count once.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyConcernClickListener extends DebouncingOnClickListener {
    final MyConcernActivity_ViewBinding binding;
    final MyConcernActivity activity;

    MyConcernClickListener(MyConcernActivity_ViewBinding binding, MyConcernActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
