/*
 * Runs on the UI thread after the liked-posts request is unauthorized. It clears the stored login:
 * uin becomes empty and isLogin becomes false.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.base.device.SpUtil;

class LikeLogoutTask implements Runnable {
    final LikeRequestCallback callback;

    LikeLogoutTask(LikeRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SpUtil.putString(callback.fragment.getActivity(), "uin", "");
        SpUtil.putBoolean(callback.fragment.getActivity(), "isLogin", false);
    }
}
