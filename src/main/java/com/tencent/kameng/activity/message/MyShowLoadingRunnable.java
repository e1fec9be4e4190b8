/*
 * Opens the loading dialog over MyActivity on the UI thread when its request starts;
 * MyHideLoadingRunnable closes it.
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.widget.view.LoadingDialog;

class MyShowLoadingRunnable implements Runnable {
    final MyRequestCallback parent;

    MyShowLoadingRunnable(MyRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().showLoading(parent.activity, true);
    }
}
