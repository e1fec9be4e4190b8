/*
 * Click binding built on Butter Knife's DebouncingOnClickListener, which ignores rapid repeat
 * clicks; doClick passes the clicked view to FansActivity.onClick.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FansActivityLeftClickListener extends DebouncingOnClickListener {
    private final FansActivity_ViewBinding binding;
    private final FansActivity activity;

    FansActivityLeftClickListener(FansActivity_ViewBinding binding, FansActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
