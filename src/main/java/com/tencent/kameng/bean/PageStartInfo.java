/*
 * Holds a single AppUpdateBean, upgrade, which the getter returns as stored and may be null.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.kameng.upgrade.AppUpdateBean;

@Keep
public class PageStartInfo {
    private AppUpdateBean upgrade;

    public AppUpdateBean getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(AppUpdateBean upgrade) {
        this.upgrade = upgrade;
    }
}
