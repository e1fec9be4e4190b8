/*
 * Forwards each click accepted by the Butter Knife debounce base class to ConcernActivity's
 * onClick with the pressed view, so quick repeat taps reach the activity only once.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConcernClickListener extends DebouncingOnClickListener {
    final ConcernActivity_ViewBinding binding;
    final ConcernActivity activity;

    ConcernClickListener(ConcernActivity_ViewBinding binding, ConcernActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
