package com.tencent.omgid;

/**
 * Logging interface with one method per level; each takes a tag and a message, and info and error
 * also accept a Throwable.
 */
public interface OmgidLogger {

     void info(String logTag, String msg);

     void info(String logTag, String msg, Throwable e);

     void error(String logTag, String msg);

     void error(String logTag, String msg, Throwable e);

     void debug(String logTag, String msg);

     void warn(String logTag, String msg);
}
