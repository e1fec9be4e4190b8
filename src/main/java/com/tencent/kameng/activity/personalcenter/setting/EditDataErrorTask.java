/*
 * Runs on the UI thread after a failed profile-edit request. It shows the server's message from
 * the response body as a toast, then closes the edit screen.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import com.tencent.kameng.bean.EditDataInfo;
import com.tencent.kameng.widget.tips.TipsToast;

import retrofit2.Response;

class EditDataErrorTask implements Runnable {
    final EditDataRequestCallback callback;
    final Response response;

    EditDataErrorTask(EditDataRequestCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Expects the error response to carry an EditDataInfo body with a message.
        TipsToast.showCenter(((EditDataInfo) response.body()).getMessage());
        callback.activity.finish();
    }
}
