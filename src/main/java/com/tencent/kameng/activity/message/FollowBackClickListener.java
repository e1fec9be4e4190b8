package com.tencent.kameng.activity.message;

import android.view.View;

class FollowBackClickListener extends butterknife.a.a_2 {
    final FollowActivity_ViewBinding binding;
    final FollowActivity activity;

    FollowBackClickListener(FollowActivity_ViewBinding binding, FollowActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onClick(view);
    }
}
