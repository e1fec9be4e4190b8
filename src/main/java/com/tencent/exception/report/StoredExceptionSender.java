/*
 * Handles the result of resending a stored record. Success deletes the row and starts the next
 * resend, so stored reports go out one at a time until one fails or none remain. Failure releases
 * the row for a later attempt.
 */
package com.tencent.exception.report;

import com.tencent.stat.util.Logger;

class StoredExceptionSender extends ReportSender {

    final SendStoredExceptionTask task;


    
    StoredExceptionSender(SendStoredExceptionTask task) {
        super();
        this.task = task;
    }


    @Override
    public void onSuccess() {
        Logger.debug("send one stored exception "
                + String.valueOf((Object)task.record)
                + " successful");
        // Passing null as context relies on the store singleton already existing, which holds once
        // loadNext has produced this record.
        ExceptionStore reporter = ExceptionStore.getInstance(null);
        reporter.deleteRecord(task.record);
        reporter.onReportSuccess();
        
    }

    @Override
    public void onFailure() {
        Logger.debug("send one stored exception " + String.valueOf((Object)task.record) + " failed");
        ExceptionStore.getInstance(null).markFailed(task.record);
        
    }

}
