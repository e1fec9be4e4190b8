/*
 * Forwards clicks on views wired by SearchPostFragment_ViewBinding to the fragment's onClick,
 * after DebouncingOnClickListener has dropped rapid repeat taps.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchPostClickListener extends DebouncingOnClickListener {
    final SearchPostFragment_ViewBinding binding;
    final SearchPostFragment fragment;

    SearchPostClickListener(SearchPostFragment_ViewBinding binding, SearchPostFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
