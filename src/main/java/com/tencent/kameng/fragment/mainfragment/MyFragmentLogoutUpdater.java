/*
 * Runs on the UI thread after the profile request returns an error response. It redraws the tabs
 * from the centerInfo already held, then blanks the saved "uin" and sets "isLogin" to false.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.base.device.SpUtil;

class MyFragmentLogoutUpdater implements Runnable {
    final MyFragmentOtherCenterCallback callback;

    MyFragmentLogoutUpdater(MyFragmentOtherCenterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.refreshTabs(this.callback.fragment.centerInfo);
        SpUtil.putString(this.callback.fragment.getActivity(), "uin", "");
        SpUtil.putBoolean(this.callback.fragment.getActivity(), "isLogin", false);
    }
}
