/*
 * Hides one ImageView when run; HomeRecommendAdapter2 posts it to the UI thread, and a null view
 * is ignored.
 */
package com.tencent.kameng.adapter;

import android.view.View;
import android.widget.ImageView;

class HideViewRunnable implements Runnable {
    final ImageView view;
    final HomeRecommendAdapter2 adapter;
    HideViewRunnable(HomeRecommendAdapter2 adapter, ImageView view) {
        this.adapter = adapter;
        this.view = view;
    }
    @Override
    public void run() {
        if(view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
