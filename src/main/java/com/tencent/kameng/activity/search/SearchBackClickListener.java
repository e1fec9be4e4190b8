/*
 * Debounced click listener for the back button that the view binding wires up; each click it
 * accepts is forwarded to the activity's onClick, which closes the screen.
 */
package com.tencent.kameng.activity.search;

import android.view.View;

class SearchBackClickListener extends butterknife.internal.DebouncingOnClickListener{

    final SearchPostActivity_ViewBinding binding;
    final SearchPostActivity activity;

    SearchBackClickListener(SearchPostActivity_ViewBinding binding, SearchPostActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
