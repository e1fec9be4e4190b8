/*
 * Passes a debounced click on an AboutActivity view straight to the activity's own onClick, so all
 * click handling for that screen stays in one method.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutActivityClickListener extends DebouncingOnClickListener {
    final AboutActivity_ViewBinding binding;
    final AboutActivity activity;

    AboutActivityClickListener(AboutActivity_ViewBinding binding, AboutActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // ButterKnife's debouncing base calls this only for the first of several rapid taps.
        this.activity.onClick(view);
    }
}
