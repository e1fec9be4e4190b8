/*
 * Maps an HTTP result to the sender's callbacks: only status 200 counts as success, and the
 * response text and exception are ignored.
 */
package com.tencent.exception.report;

import com.tencent.stat.util.ResultCallback;

class SenderCallbackAdapter implements ResultCallback {

    final ReportSender sender;

    SenderCallbackAdapter(ReportSender sender) {
        this.sender = sender;
    }

    @Override
    public void onResult(int stateCode, String response, Throwable e) {
        if (stateCode == 200) {
            sender.onSuccess();
        } else {
            sender.onFailure();
        }
    }

}
