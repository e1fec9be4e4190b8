/*
 * View model that keeps a reference to the fragment bound by BaseVmFragment.onCreate and releases
 * it in onClear, with hooks for binding and view destruction.
 */
package com.tencent.kameng.widget.fragment;

import android.support.v4.app.Fragment;

import com.tencent.kameng.widget.BaseViewModel;

/**
 * Fragment View Model
 */
public class FragmentViewModel extends BaseViewModel {

    /**
     * Called from BaseVmFragment.onDestroyView; the fragment reference stays set after it.
     */
    public void onViewDestroyed() {}
    //绑定的Fragment
    private Fragment fragment;

    void bindFragment(Fragment fragment) {
        this.fragment = fragment;
        onFragmentBound(fragment);
    }

    protected void onFragmentBound(Fragment fragment) {}

    @Override
    protected void onClear() {
        super.onClear();
        this.fragment = null;
    }
}
