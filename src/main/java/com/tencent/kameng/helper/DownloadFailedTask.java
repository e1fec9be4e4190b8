/*
 * Runs on the UI thread after ImageDownloadCallback receives a null result: it hides the loading
 * dialog and shows a short failure toast.
 */
package com.tencent.kameng.helper;

import com.tencent.kameng.widget.tips.TipsToast;
import com.tencent.kameng.widget.view.LoadingDialog;

class DownloadFailedTask implements Runnable {

    final ImageDownloadCallback owner;

    DownloadFailedTask(ImageDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
        TipsToast.showShort("图片下载失败");
    }
}
