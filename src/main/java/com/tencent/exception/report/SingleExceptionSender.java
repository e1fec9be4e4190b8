/*
 * Handles the result of sending a fresh report. Success starts a resend of stored reports. Failure
 * removes the md5 from the shared set, so the next occurrence is sent again, and saves the report
 * to the store.
 */
package com.tencent.exception.report;

import com.tencent.stat.util.Logger;

class SingleExceptionSender extends ReportSender {

    final String message;
    final ExceptionReportTask outer;


    
    SingleExceptionSender(ExceptionReportTask outer, String message) {
        super();
        this.outer = outer;
        this.message = message;
    }


    @Override
    public void onSuccess() {
        Logger.debug("send one exception " + message + " successful ");
        ExceptionStore.getInstance(outer.context).onReportSuccess();
    }

    @Override
    public void onFailure() {
        ExceptionStore reporter = ExceptionStore.getInstance(outer.context);
        synchronized (reporter.reportedMd5s) {
            reporter.reportedMd5s.remove(outer.md5);
        }
        ExceptionRecord record = outer.buildRecord(outer.reportContent);
        reporter = ExceptionStore.getInstance(outer.context);
        reporter.save(record);

    }

}
