/*
 * On a "logout" broadcast, it flags MyFragment for a fresh load, overwrites the stored uin with an
 * empty string and stores isLogin as false. It then closes the settings screen with a dialog-style
 * exit animation.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.fragment.mainfragment.MyFragment;

class SettingLogoutReceiver extends BroadcastReceiver {
    final SettingActivity activity;

    SettingLogoutReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action that reaches this receiver is ignored.
        if (intent.getAction().equals("logout")) {
            MyFragment.firstLoad = true;
            SpUtil.putString(activity, "uin", "");
            SpUtil.putBoolean(activity, "isLogin", false);
            activity.finish();
            // Called after finish so that it sets the exit transition for this activity.
            activity.overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
        }
    }
}
