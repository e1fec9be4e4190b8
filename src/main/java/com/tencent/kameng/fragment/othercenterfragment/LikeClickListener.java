/*
 * Forwards clicks from LikeFragment's bound views to LikeFragment.onClick. Extending ButterKnife's
 * DebouncingOnClickListener means rapid repeated clicks are ignored rather than handled twice.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LikeClickListener extends DebouncingOnClickListener {
    final LikeFragment_ViewBinding binding;
    final LikeFragment fragment;

    LikeClickListener(LikeFragment_ViewBinding likeFragment_ViewBinding, LikeFragment likeFragment) {
        this.binding = likeFragment_ViewBinding;
        this.fragment = likeFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
