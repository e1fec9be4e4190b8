package com.tencent.kameng.activity.home;

import android.view.View;

import com.tencent.kameng.R;

class LoadErrorRunnable implements Runnable {

    final HomeExpressionListCallback parent;

    LoadErrorRunnable(HomeExpressionListCallback parent){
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
            parent.activity.canContentView.setOnNetWorkErrorListener(new LoadErrorReloadListener(this));
        }
    }
}
