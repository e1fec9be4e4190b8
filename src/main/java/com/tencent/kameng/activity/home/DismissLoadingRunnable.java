package com.tencent.kameng.activity.home;

import com.tencent.kameng.helper.ActivityStarter;

class DismissLoadingRunnable implements Runnable {

    final HomeExpressionListCallback parent;

    DismissLoadingRunnable(HomeExpressionListCallback parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        ActivityStarter.logout(parent.activity);
    }
}
