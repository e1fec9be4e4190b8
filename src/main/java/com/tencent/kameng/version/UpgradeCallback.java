package com.tencent.kameng.version;

import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.bean.ApkVersionInfo;
import com.tencent.kameng.upgrade.UpgradeManager;

import d.b_2;
import d.d_2;
import d.v;

final class UpgradeCallback implements d_2<ApkVersionInfo>{
    final BaseActivity activity;

    UpgradeCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<ApkVersionInfo> call, v<ApkVersionInfo> response) {
        if (response != null && response.d() != null && response.c()){
            VersionChecker.pageStartInfo = response.d().getData();
            if (VersionChecker.pageStartInfo != null && VersionChecker.pageStartInfo.getUpgrade() != null){
                UpgradeManager.handleUpgrade(activity, VersionChecker.pageStartInfo.getUpgrade());
            }
        }
    }

    @Override
    public void a(b_2<ApkVersionInfo> call, Throwable t) {

    }
}
