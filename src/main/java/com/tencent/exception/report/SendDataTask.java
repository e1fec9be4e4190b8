/*
 * Performs one HTTP POST of the message to the configured report URL, with the sender's listener
 * as the result callback.
 */
package com.tencent.exception.report;

import com.tencent.odk.Config;
import com.tencent.stat.util.HttpUtils;
import com.tencent.stat.util.Logger;

class SendDataTask implements Runnable {

    final ReportSender sender;
    final String message;

    SendDataTask(ReportSender sender, String message) {
        this.sender = sender;
        this.message = message;
    }


    @Override
    public void run() {
        try {
            // getBytes uses the platform default charset; any exception thrown here is only
            // logged.
            HttpUtils.post(Config.getReportUrl(),
                    message.getBytes(),
                    sender.listener);
        } catch (Throwable t) {
            Logger.logError("report error http excute", t);
        }
    }
}
