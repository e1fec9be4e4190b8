/*
 * Starts an asynchronous APK version request; UpgradeCallback stores the returned data in
 * pageStartInfo and starts any upgrade.
 */
package com.tencent.kameng.version;

import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.bean.PageStartInfo;

public class VersionChecker {
    public static PageStartInfo pageStartInfo;  //接口返回

    /**
     * 检查更新
     */
    public static void checkUpgrade(BaseActivity activity){
        ApiClient.getService().getApkVersion().enqueue(new UpgradeCallback(activity));
    }
}
