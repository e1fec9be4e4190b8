/*
 * Runnable that shows the shared LoadingDialog over the activity reached through
 * MyFansListCallback. The second argument to showLoading is passed as true.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.tencent.kameng.widget.view.LoadingDialog;

class FansRefreshTask implements Runnable {
    final MyFansListCallback fansFragment;

    FansRefreshTask(MyFansListCallback callback) {
        fansFragment = callback;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().showLoading(fansFragment.activity, true);
    }
}
