package com.tencent.kameng.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowExpressionIbLeftClickListener extends DebouncingOnClickListener {
    final ShowExpressionActivity_ViewBinding binding;
    final ShowExpressionActivity activity;

    ShowExpressionIbLeftClickListener(ShowExpressionActivity_ViewBinding binding, ShowExpressionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick(p0);
    }
}
