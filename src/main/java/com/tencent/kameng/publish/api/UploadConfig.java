package com.tencent.kameng.publish.api;

import com.tencent.base.network.HostConfig;

public class UploadConfig {
    public static String getUploadBaseUrl() {
        if ("http://test.api.app.example".equals(HostConfig.getApiHost())) {
            return "http://test.upload.app.example";
        }
        return "https://upload.app.example";
    }
}
