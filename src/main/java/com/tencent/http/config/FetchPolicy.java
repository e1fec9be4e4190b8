/*
 * Lists the fetch policies; ServiceManager keys its cached services and executors by them.
 */
package com.tencent.http.config;

public enum FetchPolicy {
    IMMEDIATE, REPORT, PREFETCH
}
