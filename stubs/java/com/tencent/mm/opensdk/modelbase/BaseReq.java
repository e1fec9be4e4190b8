/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), the maker's sign-in service, which the
 * project does not fetch: only the members Kameng calls. See openapi/WXApiStandIn for what it does.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
