/*
 * Base fragment that stores the host activity, cast to the subclass's type parameter, when it is
 * attached.
 */
package com.tencent.kameng.publish.fragment;

import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 发布页的 Fragment 基类：attach 时记下所在的 Activity
 */
public class BaseFragment<T extends FragmentActivity> extends Fragment {
    protected T activity;

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        super.onAttach(context);
        // Null until onAttach runs; the cast is unchecked, so a context that is not a
        // FragmentActivity throws here, while a host of the wrong subclass fails only where
        // activity is used.
        activity = (T) context;
    }
}
