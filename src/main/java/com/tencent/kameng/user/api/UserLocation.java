package com.tencent.kameng.user.api;

/**
 * 用户所在位置
 */
public interface UserLocation {
    /**
     * 行政区划代码
     */
    String getAdcode();
}
