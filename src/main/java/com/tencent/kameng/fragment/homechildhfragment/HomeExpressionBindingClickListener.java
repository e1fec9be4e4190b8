/*
 * Debounced click listener for the expression fragment. Rapid repeat clicks are dropped, and each
 * accepted click is handed to the fragment's onClick with its view; the binding is only stored.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeExpressionBindingClickListener extends DebouncingOnClickListener {
    final HomeExpressionFragment target;
    final HomeExpressionFragment_ViewBinding binding;

    HomeExpressionBindingClickListener(HomeExpressionFragment_ViewBinding homeExpressionFragment_ViewBinding, HomeExpressionFragment homeExpressionFragment) {
        this.binding = homeExpressionFragment_ViewBinding;
        this.target = homeExpressionFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
