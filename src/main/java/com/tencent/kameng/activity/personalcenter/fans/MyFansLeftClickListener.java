/*
 * Click binding built on Butter Knife's DebouncingOnClickListener, which ignores rapid repeat
 * clicks; doClick passes the clicked view to MyFansActivity.onClick.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyFansLeftClickListener extends DebouncingOnClickListener {
    private final MyFansActivity_ViewBinding binding;
    private final MyFansActivity activity;

    MyFansLeftClickListener(MyFansActivity_ViewBinding binding, MyFansActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
