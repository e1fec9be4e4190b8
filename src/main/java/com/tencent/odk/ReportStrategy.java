package com.tencent.odk;

/**
 * 事件上报策略
 */
public enum ReportStrategy {
    // 每条事件立即发送
    INSTANT,
    // 只在 wifi 下发送，其余时候先缓存
    ONLY_WIFI,
    // 攒够一批或定时再发送
    BATCH,
    // 下次启动时发送
    APP_LAUNCH
}
