/*
 * Receives the APK version reply requested by VersionChecker.checkUpgrade and passes any upgrade
 * data to UpgradeManager.
 */
package com.tencent.kameng.version;

import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.bean.ApkVersionInfo;
import com.tencent.kameng.upgrade.UpgradeManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class UpgradeCallback implements Callback<ApkVersionInfo>{
    final BaseActivity activity;

    UpgradeCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApkVersionInfo> call, Response<ApkVersionInfo> response) {
        // Only a successful reply with a body replaces the shared pageStartInfo, even when its
        // data is null; upgrade handling runs only when upgrade info is present.
        if (response != null && response.body() != null && response.isSuccessful()){
            VersionChecker.pageStartInfo = response.body().getData();
            if (VersionChecker.pageStartInfo != null && VersionChecker.pageStartInfo.getUpgrade() != null){
                UpgradeManager.handleUpgrade(activity, VersionChecker.pageStartInfo.getUpgrade());
            }
        }
    }

    /**
     * Failures are ignored: there is no retry, and pageStartInfo keeps its previous value.
     */
    @Override
    public void onFailure(Call<ApkVersionInfo> call, Throwable t) {

    }
}
