/*
 * Clears the saved login state by writing an empty "uin" string and a false "isLogin" flag through
 * SpUtil, using the Activity of the fragment that the given WorksRequestCallback holds.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.base.device.SpUtil;

class ClearLoginRunnable implements Runnable {
    final WorksRequestCallback worksCallback;

    ClearLoginRunnable(WorksRequestCallback worksRequestCallback) {
        worksCallback = worksRequestCallback;
    }

    @Override
    public void run() {
        SpUtil.putString(worksCallback.fragment.getActivity(), "uin", "");
        SpUtil.putBoolean(worksCallback.fragment.getActivity(), "isLogin", false);
    }
}
