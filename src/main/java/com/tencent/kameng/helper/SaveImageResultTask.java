/*
 * Runs on the UI thread at the end of an image save. The loading dialog is always dismissed first.
 * On success it is reopened through showLoading with false; on failure a short retry toast is
 * shown instead.
 */
package com.tencent.kameng.helper;

import android.content.Context;

import com.tencent.kameng.widget.tips.TipsToast;
import com.tencent.kameng.widget.view.LoadingDialog;

final class SaveImageResultTask implements Runnable {

    final boolean success;
    final Context context;

    SaveImageResultTask(boolean success, Context context) {
        this.success = success;
        this.context = context;
    }

    @Override
    public void run() {
        if (success) {
            LoadingDialog.newInstance().dismiss2();
            LoadingDialog.newInstance().showLoading(context, false);
        } else {
            LoadingDialog.newInstance().dismiss2();
            TipsToast.showShort("图片保存失败,请重试");
        }
    }
}
