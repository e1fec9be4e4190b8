/*
 * Builds one exception report and then either sends it or stores it. run hashes the prefix plus
 * stack trace into an md5 and builds the body through the overridable buildReportBody. When the
 * network monitor allows reporting, only the first occurrence of that md5 in this process is sent;
 * repeats and offline cases go to ExceptionStore. Subclasses pick the report type and append their
 * own fields. SingleExceptionSender reads md5 and reportContent back, so run sets both before any
 * send.
 */
package com.tencent.exception.report;

import android.content.Context;
import android.os.Build;

import com.tencent.cache.DeviceInfo;
import com.tencent.cache.DeviceInfoUtil;
import com.tencent.c.a.report.EventTracker;
import com.tencent.c.a.report.NetworkMonitor;
import com.tencent.stat.util.DateFormatUtils;
import com.tencent.stat.util.IoUtil;
import com.tencent.stat.util.Logger;
import com.tencent.analytics.common.util.Md5Util;

public class ExceptionReportTask implements Runnable {

    Context context;
    private ExceptionStore exceptionStore;
    private NetworkMonitor networkManager;
    private String prefix;
    private String tag = "";
    private int errorCode;
    private Throwable throwable;
    private int reportType;
    /**
     * Filled in by run; read again by SingleExceptionSender when a send fails.
     */
    String reportContent = "";
    String md5 = "";

    public ExceptionReportTask(Context context, Throwable throwable, int errorCode,
            String tag, String contentPrefix, int type) {
        this.context = context;
        prefix = contentPrefix;
        this.tag = tag;
        this.errorCode = errorCode;
        this.throwable = throwable;
        this.networkManager = NetworkMonitor.getInstance(this.context);
        this.exceptionStore = ExceptionStore.getInstance(this.context);
        reportType = type;
    }

    @Override
    public void run() {
        try {
            String trace = IoUtil.getStackTrace(throwable, 5000);
            String totalErrorMsg = prefix + trace;
            // The md5 covers prefix and trace together, so the same trace with a different prefix
            // counts as a different error.
            md5 = Md5Util.md5(totalErrorMsg);
            Logger.debug("totalErrorMsg = " + totalErrorMsg + ",md5 = " + md5);
            reportContent = buildReportBody(context, trace, prefix, tag, errorCode, reportType).toString();
            if (networkManager.canReport()) {
                ExceptionStore reporter = ExceptionStore.getInstance(context);
                // The md5 set is shared by every task through the store singleton, so the check
                // and the add happen under its lock; only one task sends a given error.
                synchronized (reporter.reportedMd5s) {
                    if (reporter.reportedMd5s.contains(md5)) {
                        Logger.debug("this error has happend , only saved to db");
                        saveToDb(reportContent);
                        return;
                    }
                    reporter.reportedMd5s.add(md5);
                }
                // A fresh send always carries frequency 1; if it fails, the md5 is removed again
                // and the record is saved.
                sendRecord(addFrequencyParams(reportContent, System.currentTimeMillis(), 1));
            } else {
                saveToDb(reportContent);
            }
        } catch (Throwable t) {
            Logger.logError("HandleExceptionJob run", t);
        }

    }

    private void saveToDb(String content) {
        ExceptionRecord errorReport = buildRecord(content);
        exceptionStore.save(errorReport);
    }

    /**
     * Takes its content and md5 from the fields set by run and uses the current time; id and times
     * keep their defaults until the store matches a row.
     */
    final ExceptionRecord buildRecord(String sendData) {
        ExceptionRecord errorReport = new ExceptionRecord();
        errorReport.setContent(reportContent);
        errorReport.setTime(System.currentTimeMillis());
        errorReport.setMd5(md5);
        return errorReport;
    }

    private void sendRecord(String sendData) {
        new SingleExceptionSender(this, sendData).send(sendData);
    }

    /**
     * Builds the shared query-string body: a header chosen by type, then app, device, network and
     * error fields, with extra fields for types other than 1. An unknown type is logged and yields
     * an empty builder, so nothing else is appended.
     */
    protected StringBuilder buildReportBody(Context ctx, String errorTrace,
            String errorMessage, String tagName, int errorCode, int type) {
        StringBuilder body = new StringBuilder(200);
        switch (type) {
            case 1:
                body.append("BossId=BOSS_ID_1")
                .append("&Pwd=BOSS_PWD_1")
                .append("&appid=");
                break;
            case 3:
                body.append("BossId=BOSS_ID_3")
                .append("&Pwd=BOSS_PWD_3")
                .append("&appid=");
                break;
            case 2:
                body.append("BossId=BOSS_ID_2")
                .append("&Pwd=BOSS_PWD_2")
                .append("&appid=");
                break;
            default:
                Logger.warn("getBeginReportData unknow type:" + type);
                return body;
        }
        // Ampersands in model, manufacturer, fingerprint and error message are replaced with '-'
        // so they cannot start a new parameter; the trace is appended as IoUtil returns it.
        body.append(DeviceInfo.getAppId(ctx))
        .append("&omgid=");
        EventTracker eventTracker = EventTracker.getInstance(ctx);
        body.append(eventTracker.getDeviceId())
        .append("&omgbizid=") 
        .append(eventTracker.getDeviceToken())
        .append("&android_id=")
        .append(DeviceInfo.getAndroidId(ctx))
        .append("&model=")
        .append(Build.MODEL.replaceAll("&", "-"))
        .append("&mf=")
        .append(Build.MANUFACTURER.replaceAll("&", "-"))
        .append("&os=").append(2)
        .append("&os_ver=").append(Build.VERSION.RELEASE)
        .append("&sdk_ver=").append("5.1.9.008")
        .append("&app_ver=").append(DeviceInfo.getAppVersion(ctx));
        // Reached only for types 1 to 3, so this adds db_ver and package name for types 2 and 3.
        if (type != 1) {
            body.append("&db_ver=").append(1)
            .append("&package_name=").append(ctx.getPackageName());
        }
        body.append("&rom=").append(Build.FINGERPRINT.replaceAll("&", "-"))
        .append("&op=").append(DeviceInfoUtil.getOperator(ctx))
        .append("&cn=").append(DeviceInfoUtil.getNetworkName(ctx))
        .append("&ct=").append(DeviceInfoUtil.getNetworkType(ctx))
        .append("&root=").append(DeviceInfoUtil.getRootStatus(ctx))
        .append("&error_code=").append(errorCode)
        .append("&error_msg=");
        
        // A null message becomes empty text instead of the word null.
        String tmpErrorMsg = errorMessage == null ? "" : errorMessage;
        body.append(tmpErrorMsg.replaceAll("&", "-"))
        .append("&error_trace=").append(IoUtil.getStackTrace(throwable, 5000));
        if (type != 1) {
            body.append("&ram=")
            .append(DeviceInfoUtil.getTotalRam(ctx))
            .append("&thread_name=")
            .append(tagName)
            .append("&free_ram=")
            .append(DeviceInfoUtil.getFreeRam())
            .append("&free_sd=")
            .append(DeviceInfoUtil.getFreeSdSpace(ctx))
            .append("&free_rom=")
            .append(DeviceInfoUtil.getFreeRomSpace())
            .append("&process_name=")
            .append(DeviceInfoUtil.getProcessName(ctx));
        }
        return body;
    }

    /**
     * Appends frequency, the time as yyyyMMddHHmmss and a random _dc value, then encodes the whole
     * string. It is used both for fresh sends and for stored records, which pass their last
     * occurrence time and times.
     */
    public static String addFrequencyParams(String prefix, long time, int frequency) {
        prefix = new StringBuilder(prefix)
        .append("&frequency=")
        .append(frequency)
        .append("&time=")
        .append(DateFormatUtils.formatTime(time, "yyyyMMddHHmmss"))
        .append("&_dc=")
        .append(Math.random())
        .toString();
        return IoUtil.encode(prefix);
    }


}
