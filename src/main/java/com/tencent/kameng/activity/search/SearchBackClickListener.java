package com.tencent.kameng.activity.search;

import android.view.View;

class SearchBackClickListener extends butterknife.a.a_2{

    final SearchPostActivity_ViewBinding binding;
    final SearchPostActivity activity;

    SearchBackClickListener(SearchPostActivity_ViewBinding binding, SearchPostActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onClick(view);
    }
}
