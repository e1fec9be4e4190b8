/*
 * Shows the shared LoadingDialog over FansMyActivity when the fans request starts, run on the UI
 * thread.
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.widget.view.LoadingDialog;

class FansLoadingShower implements Runnable {
    final FansInfoCallback callback;

     FansLoadingShower(FansInfoCallback fansInfoCallback) {
        this.callback = fansInfoCallback;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().showLoading(this.callback.activity, true);
    }
}
