/*
 * Resends one stored error. It loads the next unclaimed record and rebuilds the body with the
 * stored time and occurrence count. A StoredExceptionSender then sends it, and its callbacks
 * delete or release the row.
 */
package com.tencent.exception.report;

import com.tencent.stat.util.Logger;

/**
 * 从 {@link ExceptionStore} 读取以前发送失败的错误并重试发送
 *
 */
public class SendStoredExceptionTask implements Runnable {
    /**
     * 从store中读出的未完成发送的本地信息
     */
    ExceptionRecord record;
    private ExceptionStore store;

    public SendStoredExceptionTask(ExceptionStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        try {
            record = this.store.loadNext();
            // A null record means the store is disabled, empty or has nothing unclaimed, and the
            // resend chain stops here.
            if (record != null) {
                String data = buildSendData(record);
                new StoredExceptionSender(this).send(data);
            }
        } catch (Throwable e) {
            Logger.logError("SendStoredExceptionJob", e);
        }
    }

    private String buildSendData(ExceptionRecord record) {
        return ExceptionReportTask.addFrequencyParams(record.getContent(), record.getTime(),
                record.getTimes());
    }
}
