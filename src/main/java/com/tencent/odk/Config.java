/*
 * Static settings for the stats module. Most values are fixed constants. The two report addresses
 * come from NetConfig, each with a built-in default. The report strategy is a volatile static that
 * can be changed at runtime from any thread.
 */
package com.tencent.odk;

import android.content.Context;

import com.tencent.base.network.NetConfig;
import com.tencent.cache.DeviceInfoUtil;

/**
 * 统计 SDK 的配置，上报地址取自主机设置 NetConfig
 */
public class Config {

    /**
     * Volatile, so a strategy set on one thread is seen by readers on others; it starts as
     * INSTANT.
     */
    private static volatile ReportStrategy reportStrategy = ReportStrategy.INSTANT;
    private static volatile String appVersion = "";

    public static ReportStrategy getReportStrategy(Context context) {
        return reportStrategy;
    }

    public static void setReportStrategy(ReportStrategy strategy) {
        reportStrategy = strategy;
    }

    // 缓存里的事件超过这个数就发送（批量）或落库
    public static int getBatchThreshold() {
        return 30;
    }

    // 同时进行的发送连接数上限
    public static int getMaxConnections() {
        return 4;
    }

    public static long getBatchCheckInterval() {
        // Sixty seconds, in milliseconds.
        return 60 * 1000L;
    }

    // 内存缓存里一批事件的条数
    public static int getMaxBatchSize() {
        return 30;
    }

    // 计数 / 错误上报（BOSS）地址
    public static String getReportUrl() {
        // Reads the address from NetConfig under this key and passes a built-in default.
        return NetConfig.getStringOrDefault("odk.report.url", "https://report.example/boss");
    }

    // 事件上报地址
    public static String getEventUrl() {
        return NetConfig.getStringOrDefault("odk.event.url", "https://report.example/mstat/report");
    }

    // 万分比：随机数小于它的用户参与统计
    public static int getSamplingRate() {
        // 10000 is the whole range of the per-ten-thousand scale.
        return 10000;
    }

    public static boolean isAutoExceptionEnabled() {
        return true;
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isStatEnabled() {
        return true;
    }

    public static boolean isUserSamplingEnabled() {
        return false;
    }

    // 上报发送统计的间隔
    public static long getEventStatInterval() {
        // Ten minutes, in milliseconds.
        return 10 * 60 * 1000L;
    }

    public static String getChannel(Context context) {
        // The channel comes from device info rather than from this class's settings.
        return DeviceInfoUtil.getChannel(context);
    }

    // 配置的 app 版本，空时取安装包的版本
    public static String getAppVersion() {
        return appVersion;
    }

    // 启动方式：0 普通启动
    public static int getLaunchType() {
        return 0;
    }
}
