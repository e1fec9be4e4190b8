/*
 * Forwards clicks from WorksFragment's bound views to WorksFragment.onClick. Extending
 * ButterKnife's DebouncingOnClickListener means rapid repeated clicks are ignored rather than
 * handled twice.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickListener extends DebouncingOnClickListener {
    final WorksFragment_ViewBinding binding;
    final WorksFragment fragment;

    ViewClickListener(WorksFragment_ViewBinding worksFragment_ViewBinding, WorksFragment worksFragment) {
        this.binding = worksFragment_ViewBinding;
        this.fragment = worksFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
