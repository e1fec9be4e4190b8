/*
 * Debouncing click handler for the expression screen's binding. doClick passes each click the
 * ButterKnife base class accepts to ShowExpressionActivity.onClick with the clicked view.
 */
package com.tencent.kameng.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowExpressionClick1 extends DebouncingOnClickListener {
    final ShowExpressionActivity_ViewBinding binding;
    final ShowExpressionActivity activity;

    ShowExpressionClick1(ShowExpressionActivity_ViewBinding binding, ShowExpressionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick(p0);
    }
}
