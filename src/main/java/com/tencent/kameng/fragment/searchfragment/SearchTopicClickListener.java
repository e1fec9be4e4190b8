/*
 * Forwards clicks on views wired by SearchTopicFragment_ViewBinding to the fragment's onClick,
 * after DebouncingOnClickListener has filtered rapid repeat taps.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchTopicClickListener extends DebouncingOnClickListener {
    final SearchTopicFragment_ViewBinding binding;
    final SearchTopicFragment fragment;

    SearchTopicClickListener(SearchTopicFragment_ViewBinding binding, SearchTopicFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
