/*
 * Callback for an HTTP outcome: the status or error code, the decoded body, and the exception if
 * one occurred.
 */
package com.tencent.stat.util;

public interface ResultCallback {

	void onResult(int code, String content, Throwable throwable);
}
