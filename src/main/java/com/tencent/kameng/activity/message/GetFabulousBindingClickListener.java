package com.tencent.kameng.activity.message;

import android.view.View;

class GetFabulousBindingClickListener extends butterknife.a.a_2 {
    final GetFabulousActivity_ViewBinding binding;
    final GetFabulousActivity activity;

    GetFabulousBindingClickListener(GetFabulousActivity_ViewBinding binding, GetFabulousActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onClick(view);
    }
}
