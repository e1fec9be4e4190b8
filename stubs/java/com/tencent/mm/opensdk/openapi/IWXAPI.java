/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), the maker's sign-in service, which the
 * project does not fetch: only the members Kameng calls. See openapi/WXApiStandIn for what it does.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
