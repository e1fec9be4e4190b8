/*
 * UI-thread task whose only step is dismissing the dialog obtained from
 * LoadingDialog.newInstance().
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.widget.view.LoadingDialog;

class HideLoadingRunnable implements Runnable {

    final PublishActivity activity;

    HideLoadingRunnable(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
    }
}
