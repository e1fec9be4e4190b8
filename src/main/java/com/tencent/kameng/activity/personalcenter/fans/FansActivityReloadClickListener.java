/*
 * Click binding built on Butter Knife's DebouncingOnClickListener; repeat clicks in quick
 * succession are ignored before doClick hands the view to FansActivity.onClick.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FansActivityReloadClickListener extends DebouncingOnClickListener {

    private final FansActivity_ViewBinding binding;
    private final FansActivity activity;

    FansActivityReloadClickListener(FansActivity_ViewBinding binding, FansActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
