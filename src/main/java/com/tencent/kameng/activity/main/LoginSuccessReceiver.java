package com.tencent.kameng.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginSuccessReceiver extends BroadcastReceiver {

    final MainActivity activity;

    LoginSuccessReceiver(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("success")) {//登录成功接收广播
            activity.refreshOnLogin();
        }
    }
}
