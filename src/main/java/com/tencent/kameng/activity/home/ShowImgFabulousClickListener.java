package com.tencent.kameng.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowImgFabulousClickListener extends DebouncingOnClickListener {
    final ShowImgActivity_ViewBinding binding;
    final ShowImgActivity activity;

    ShowImgFabulousClickListener(ShowImgActivity_ViewBinding binding, ShowImgActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick(p0);
    }
}
