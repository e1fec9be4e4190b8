/*
 * Debounced click listener that forwards each accepted click to the followed-feed fragment's
 * onClick, passing the clicked view so the fragment can tell the views apart; the binding is only
 * stored.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeConcernBindingClickListener extends DebouncingOnClickListener {
    final HomeConcernFragment target;
    final HomeConcernFragment_ViewBinding binding;

    HomeConcernBindingClickListener(HomeConcernFragment_ViewBinding homeConcernFragment_ViewBinding, HomeConcernFragment homeConcernFragment) {
        this.binding = homeConcernFragment_ViewBinding;
        this.target = homeConcernFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
