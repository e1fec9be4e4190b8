package com.tencent.kameng.activity.home;

import android.view.View;

import com.tencent.kameng.R;

class NetworkErrorRunnable implements Runnable {
    final HomeExpressionListCallback parent;

    NetworkErrorRunnable(HomeExpressionListCallback parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.page == 1) {
            parent.activity.canContentView.setVisibility(View.GONE);
            parent.activity.error.setVisibility(View.VISIBLE);
            parent.activity.animationView.setAnimation(R.raw.netwrok_error);
            parent.activity.animationView.playAnimation();
        } else {
            parent.activity.canContentView.setOnNetWorkErrorListener(new NetworkErrorReloadListener(this));
        }
    }
}
