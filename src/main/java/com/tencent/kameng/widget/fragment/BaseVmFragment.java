/*
 * Base fragment that obtains a typed view model and inflates a layout chosen by the subclass.
 * onCreate fetches the view model for the class the subclass returns and binds this fragment to
 * it. onCreateView inflates the layout, hands it to initView and then calls onViewReady.
 * onDestroyView notifies the view model and drops the view.
 */
package com.tencent.kameng.widget.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base Vm View Fragment
 */
public abstract class BaseVmFragment<VM extends FragmentViewModel> extends Fragment {

    protected View rootView;
    private VM viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //按子类提供的Class创建ViewModel
        viewModel = ViewModelProviders.of(this).get(getViewModelClass());
        viewModel.bindFragment(this);
    }

    /**
     * Null until onCreate has run.
     */
    protected final VM getViewModel() {
        return viewModel;
    }

    protected abstract Class<VM> getViewModelClass();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container; the container only supplies the layout params.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        onViewReady();
        return rootView;
    }

    protected void onViewReady() {}

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    protected abstract void initView(View rootView);

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.onViewDestroyed();
        rootView = null;
    }

}
