/*
 * Forwards a debounced click on an EditDataActivity view to the activity's onClick, keeping the
 * handling in one place.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditDataSecondClickListener extends DebouncingOnClickListener {
    final EditDataActivity_ViewBinding binding;
    final EditDataActivity activity;

    EditDataSecondClickListener(EditDataActivity_ViewBinding binding, EditDataActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Called only for clicks that ButterKnife's debouncing base lets through.
        activity.onClick(view);
    }
}
