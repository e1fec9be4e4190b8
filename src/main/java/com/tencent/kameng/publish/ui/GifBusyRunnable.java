/*
 * UI-thread task that dismisses the loading dialog and shows a toast saying a GIF is still being
 * processed, asking the user to try again later.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.widget.tips.TipsToast;
import com.tencent.kameng.widget.view.LoadingDialog;

class GifBusyRunnable implements Runnable {

    final PublishActivity activity;

    GifBusyRunnable(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
        TipsToast.showShort("有GIF图片正在处理，请稍后再试");
    }
}
