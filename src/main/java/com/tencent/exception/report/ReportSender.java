/*
 * Base for senders: send posts a non-empty message on a background task, and listener turns the
 * HTTP result into onSuccess or onFailure, which subclasses implement.
 */
package com.tencent.exception.report;

import android.text.TextUtils;

import com.tencent.stat.util.AsyncTaskRunner;
import com.tencent.stat.util.Logger;
import com.tencent.stat.util.ResultCallback;

public abstract class ReportSender {

    ResultCallback listener = new SenderCallbackAdapter(this);

    public void send(String message) {
        if (TextUtils.isEmpty(message)) 
            return;
    
        try {
            AsyncTaskRunner.execute(new SendDataTask(this, message));
        } catch (Throwable t) { 
            Logger.logError("report error sendData", t);
        }
    }
    
    public abstract void onSuccess();
    public abstract void onFailure();
}
