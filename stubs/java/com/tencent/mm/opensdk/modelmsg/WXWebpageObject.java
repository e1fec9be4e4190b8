/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), the maker's sign-in and share service, which
 * the project does not fetch: only the members Kameng calls. See openapi/WXApiStandIn for what it does.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public int type() {
        return TYPE_URL;
    }
}
