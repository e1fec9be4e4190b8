/*
 * Picks the upload host: the test upload host when the API client points at the test API host,
 * otherwise the configured "upload_host" value or its default.
 */
package com.tencent.kameng.publish.api;

import com.tencent.base.network.ApiClient;
import com.tencent.base.network.NetConfig;

public class UploadConfig {
    public static String getUploadBaseUrl() {
        if ("http://test.api.app.example".equals(ApiClient.getBaseUrl())) {
            return "http://test.upload.app.example";
        }
        return NetConfig.getStringOrDefault("upload_host", "https://upload.app.example");
    }
}
