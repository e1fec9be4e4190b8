/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), the maker's sign-in service, which the
 * project does not fetch: only the members Kameng calls.
 *
 * It plays the WeChat app of this device: it is "installed" with a supported API level, and a
 * SendAuth.Req sent to it is answered the way WeChat answers, by starting the app's
 * <package>.wxapi.WXEntryActivity with the answer in the intent; handleIntent(intent, handler) there
 * hands it to the handler as a SendAuth.Resp with ERR_OK, a code for this device's WeChat account
 * and the request's state. A SendMessageToWX.Req (an image, emoji or web page shared to a chat or the
 * moments) is taken as sent: the answer comes the same way, as a SendMessageToWX.Resp with ERR_OK and
 * the request's transaction.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

class WXApiStandIn implements IWXAPI {
    /** The WeChat API level the stand-in reports (WeChat 6.5.x). */
    static final int SUPPORT_API = 0x25000001;

    static final String EXTRA_COMMAND = "_wxapi_command_type";
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

    private final Context context;
    private String appId;

    WXApiStandIn(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return SUPPORT_API;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req instanceof SendMessageToWX.Req) {
            return sendMessage((SendMessageToWX.Req) req);
        }
        if (!(req instanceof SendAuth.Req)) {
            return false;
        }
        SendAuth.Req authReq = (SendAuth.Req) req;
        Intent answer = new Intent();
        answer.setComponent(new ComponentName(context.getPackageName(),
                context.getPackageName() + ".wxapi.WXEntryActivity"));
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        answer.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_SENDAUTH);
        answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        answer.putExtra(EXTRA_TRANSACTION, authReq.transaction);
        // the same WeChat account answers every time: its code names it
        answer.putExtra(EXTRA_CODE, "code_" + appId + "_" + context.getPackageName());
        answer.putExtra(EXTRA_STATE, authReq.state);
        context.startActivity(answer);
        return true;
    }

    /** WeChat takes a message with something to show as sent and answers through WXEntryActivity */
    private boolean sendMessage(SendMessageToWX.Req req) {
        if (req.message == null || req.message.mediaObject == null) {
            return false;
        }
        Intent answer = new Intent();
        answer.setComponent(new ComponentName(context.getPackageName(),
                context.getPackageName() + ".wxapi.WXEntryActivity"));
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        answer.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX);
        answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        answer.putExtra(EXTRA_TRANSACTION, req.transaction);
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent != null && handler != null
                && intent.getIntExtra(EXTRA_COMMAND, 0) == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            SendMessageToWX.Resp sent = new SendMessageToWX.Resp();
            sent.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            sent.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(sent);
            return true;
        }
        if (intent == null || handler == null
                || intent.getIntExtra(EXTRA_COMMAND, 0) != ConstantsAPI.COMMAND_SENDAUTH) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        resp.code = intent.getStringExtra(EXTRA_CODE);
        resp.state = intent.getStringExtra(EXTRA_STATE);
        handler.onResp(resp);
        return true;
    }
}
