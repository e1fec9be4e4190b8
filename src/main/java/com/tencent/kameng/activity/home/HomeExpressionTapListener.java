/*
 * Forwards debounced clicks to HomeExpressionActivity.onClick. Because DebouncingOnClickListener
 * drops clicks that arrive too close together, a quick double tap reaches the activity only once.
 */
package com.tencent.kameng.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeExpressionTapListener extends DebouncingOnClickListener {
    final HomeExpressionActivity_ViewBinding binding;
    final HomeExpressionActivity activity;

    HomeExpressionTapListener(HomeExpressionActivity_ViewBinding binding, HomeExpressionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
