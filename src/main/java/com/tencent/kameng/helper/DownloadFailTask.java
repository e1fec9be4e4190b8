/*
 * Runnable that ShareCallback posts to the UI thread when a download returns no media item; it
 * closes the shared loading dialog and shows a short failure toast.
 */
package com.tencent.kameng.helper;

import com.tencent.kameng.widget.tips.TipsToast;
import com.tencent.kameng.widget.view.LoadingDialog;

class DownloadFailTask implements Runnable {
    /**
     * <p>
     * 分享回调
     */
    final ShareCallback callback;

    /**
     * @param callback 分享回调
     */
    DownloadFailTask(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
        TipsToast.showShort("图片下载失败");
    }
}
