/*
 * Sends an exception report of type 2 whose body is the common body built by the base task
 * followed by a count parameter.
 */
package com.tencent.exception.report;

import android.content.Context;

public class ExceptionCountReport extends
        ExceptionReportTask {
    
    private long count = 0L;

    public ExceptionCountReport(Context context, Throwable t, int errorCode, String tagName,
            String errorMessage, long count) {
        super(context, t, errorCode, tagName, errorMessage, 2);
        this.count = count;
    }

    @Override
    protected StringBuilder buildReportBody(Context context, String errorTrace, String errorMessage,
            String tagName, int errorCode, int type) {
        StringBuilder body = super.buildReportBody(context, errorTrace, errorMessage, tagName, errorCode, type);
        // The count given at construction is written unchanged; for 3 the body ends in "&count=3".
        body.append("&count=").append(count);
        return body;
    }

}
