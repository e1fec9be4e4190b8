/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), the maker's sign-in service, which the
 * project does not fetch: only the members Kameng calls. See openapi/WXApiStandIn for what it does.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class ShowMessageFromWX {

    private ShowMessageFromWX() {
    }

    public static class Req extends BaseReq {
        public WXMediaMessage message;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX;
        }
    }
}
