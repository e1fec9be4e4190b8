/*
 * Forwards clicks on views wired by SearchUserFragment_ViewBinding to the fragment's onClick,
 * after DebouncingOnClickListener has dropped rapid repeat taps.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchUserClickListener extends DebouncingOnClickListener {
    final SearchUserFragment_ViewBinding binding;
    final SearchUserFragment fragment;

    SearchUserClickListener(SearchUserFragment_ViewBinding binding, SearchUserFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
