/*
 * Serializable data object for an upgrade check result. It carries a version code, a version name
 * and a download address, and UpgradeManager compares the code with the installed version. @Keep
 * stops code shrinking from removing or renaming the class and its members.
 */
package com.tencent.kameng.upgrade;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 版本检查返回的升级信息（PageStartInfo.upgrade）
 */
@Keep
public class AppUpdateBean implements Serializable {
    // 最新版本号
    private int versionCode;
    // 最新版本名
    private String versionName;
    // 安装包下载地址
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
