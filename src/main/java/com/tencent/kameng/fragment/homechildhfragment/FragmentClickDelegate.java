/*
 * Debounced click listener, created by the view binding, that forwards a click to the recommend
 * fragment's onClick; the butterknife base class drops rapid repeat clicks.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.view.View;

class FragmentClickDelegate extends butterknife.internal.DebouncingOnClickListener {
    final HomeRecommendFragment_ViewBinding binding;
    final HomeRecommendFragment fragment;

    FragmentClickDelegate(HomeRecommendFragment_ViewBinding viewBinding, HomeRecommendFragment homeRecommendFragment) {
        binding = viewBinding;
        fragment = homeRecommendFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
