/*
 * Posted when the FansActivity list request starts; shows the LoadingDialog over that activity,
 * passing true as the second argument.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.tencent.kameng.widget.view.LoadingDialog;

class ShowLoadingRunnable implements Runnable {

    private final FansActivityListCallback outer;

    ShowLoadingRunnable(FansActivityListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().showLoading(outer.activity, true);
    }

}
