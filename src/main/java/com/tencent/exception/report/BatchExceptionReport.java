/*
 * Extends the base exception report with the type 1 header and adds batch fields. The stored event
 * count is appended as event_count, and batch is set by whether that count differs from one.
 */
package com.tencent.exception.report;

import android.content.Context;

public class BatchExceptionReport extends
        ExceptionReportTask {

    private int eventCount = 1;


    public BatchExceptionReport(Context context, Throwable t, int errorCode,
            String tag, String prefix,
            int eventCount) {
        super(context, t, errorCode, tag, prefix, 1);
        this.eventCount = eventCount;
    }



    @Override
    protected StringBuilder buildReportBody(Context ctx,
            String trace,
            String prefix,
            String tag,
            int errorCode,
            int type) {
        StringBuilder reportBody = super.buildReportBody(ctx, trace, prefix, tag, errorCode, type);

        // Any count other than one, zero included, marks a batch; e.g. eventCount 5 ends the body
        // with "&batch=1&event_count=5".
        if (eventCount != 1) {
            reportBody.append("&batch=1");
        } else {
            reportBody.append("&batch=0");
        }
        reportBody.append("&event_count=")
        .append(eventCount);

        return reportBody;
    }

}
