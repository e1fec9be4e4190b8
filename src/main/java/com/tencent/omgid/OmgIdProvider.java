/*
 * Static configuration holder for the OMGID service: the report URL, an error callback, properties
 * and extra info. getBossReportUrl returns the URL set through setBossReportUrl. While none is
 * set, it falls back to the NetConfig key omgid.report.url, which has a built-in default.
 * setBossReportUrl normalizes the host and keeps it only if java.net.URL accepts the result.
 */
package com.tencent.omgid;

import android.text.TextUtils;

import com.tencent.base.network.NetConfig;
import com.tencent.omgid.error.ErrorCallback;
import com.tencent.omgid.util.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

public class OmgIdProvider {

    private static ErrorCallback reporter = null;

    private static String bossReportUrl = null; // 没有设置时用主机设置 omgid.report.url

    private static String btraceUrl = "https://trace-service.example/";

    private static Properties properties = new Properties();

    private static String extraInfo = "";

    /**
     * 是否打开Log
     */
    public static void setLogEnabled(boolean logEnabled) {
        Logger.setDebug(logEnabled);
    }

    public static ErrorCallback getReporter() {
        return reporter;
    }

    /**
     * 获取OMGID的服务地址
     */
    public static String getBossReportUrl() {
        return bossReportUrl == null ? NetConfig.getStringOrDefault("omgid.report.url", "http://id-service.example/") : bossReportUrl;
    }

    /**
     * 设置服务地址，缺少协议时补 http://，并补齐结尾的 /
     */
    public static void setBossReportUrl(String host) {
        // A null or empty host leaves the current URL unchanged.
        if (!TextUtils.isEmpty(host)) {
            host = buildUrl(host);
            try {
                // The URL object is built only for validation; a malformed result is logged and
                // discarded, and the old value stays.
                new URL(host);
            } catch (MalformedURLException e) {
                Logger.logError("setBossReportUrl setBossReportHost " + e);
                return;
            }
            OmgIdProvider.bossReportUrl = host;
            Logger.logDebug("setOmgidHost host:" + bossReportUrl);
        }
    }

    private static String buildUrl(String url) {
        StringBuilder stringBuilder = new StringBuilder(url.length() + 10);
        if (!url.startsWith("http")) {
            stringBuilder.append("http://");
        }
        stringBuilder.append(url);
        if (!url.endsWith("/")) {
            stringBuilder.append("/");
        }
        return stringBuilder.toString();
    }

    public static Properties getProperties() {
        return properties;
    }

    public static String getExtraInfo() {
        return extraInfo;
    }
}
