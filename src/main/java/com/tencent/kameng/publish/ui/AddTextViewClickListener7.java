/*
 * Routes a debounced click to the activity's common onClick method with the view that was clicked,
 * so one handler serves this binding and the others alike.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

class AddTextViewClickListener7 extends butterknife.internal.DebouncingOnClickListener {
    final AddTextViewActivity_ViewBinding binding;
    final AddTextViewActivity activity;

    AddTextViewClickListener7(AddTextViewActivity_ViewBinding binding, AddTextViewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
