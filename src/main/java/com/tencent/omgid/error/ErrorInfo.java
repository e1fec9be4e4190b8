/*
 * Unchecked exception carrying an integer error code. The cause is held in a separate settable
 * field, not passed to the standard exception cause.
 */
package com.tencent.omgid.error;

/**
 * OMGID SDK 内部的错误：错误码、描述和引起它的异常；可以抛出，也可以上报
 */
public class ErrorInfo extends RuntimeException {

    private final int code;
    private Throwable throwable;

    public ErrorInfo(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
