/*
 * Forwards a debounced click on a bound view to SystemActivity.onClick; the ButterKnife base drops
 * rapid repeat clicks before doClick.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SystemActivityFirstClickListener extends DebouncingOnClickListener {
    final SystemActivity target;
    final SystemActivity_ViewBinding binding;


     SystemActivityFirstClickListener(SystemActivity_ViewBinding systemActivity_ViewBinding, SystemActivity systemActivity) {
        this.binding = systemActivity_ViewBinding;
        this.target = systemActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
