/*
 * Response wrapper whose data payload is a single PageStartInfo, returned as stored and null until
 * set.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;

@Keep
public class ApkVersionInfo extends NetResponse {

    private PageStartInfo data;

    public PageStartInfo getData() {
        return data;
    }

    public void setData(PageStartInfo data) {
        this.data = data;
    }

}
