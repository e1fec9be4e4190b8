/*
 * Log sink with debug, info, warn and error levels, each taking a tag and a message; warn and
 * error also accept a Throwable.
 */
package com.tencent.omgid;

/**
 * 接收 OMGID SDK 日志的监听
 */
public interface LogListener {

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable t);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable t);
}
