/*
 * Decides whether an upgrade result calls for a download. The version code from the result is
 * compared with the installed package's version code, and DownloadService is started only for a
 * newer, valid download.
 */
package com.tencent.kameng.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.kameng.download.DownloadInfo;
import com.tencent.kameng.download.DownloadService;

/**
 * 版本检查的结果：有比当前安装的更新的版本时，下载它的安装包
 */
public class UpgradeManager {

    public static void handleUpgrade(Context context, AppUpdateBean upgrade) {
        // Strictly greater is required. Example: installed 12 and offered 13 starts a download,
        // while offered 12 returns here.
        if (context == null || upgrade == null || upgrade.getVersionCode() <= getInstalledVersionCode(context)) {
            return;
        }
        DownloadInfo info = new DownloadInfo(upgrade.getVersionCode(), upgrade.getVersionName(), upgrade.getDownloadUrl());
        // DownloadInfo decides validity, so an upgrade that passes the version check can still be
        // skipped.
        if (info.isValid()) {
            DownloadService.start(context, info);
        }
    }

    private static int getInstalledVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the installed version counts as 0, so any positive
            // offered version code passes the check.
            return 0;
        }
    }
}
