/*
 * Combines each auth request with the response zipped to it and keeps the response, but nulls its
 * code when the random state that was sent differs from the one returned.
 */
package com.tencent.kameng.wxapi;

import android.text.TextUtils;

import io.reactivex.functions.BiFunction;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

class WxAuthStateValidator implements BiFunction<SendAuth.Req, SendAuth.Resp, SendAuth.Resp> {
    final WxApiManager wxApiManager;

    WxAuthStateValidator(WxApiManager wxApiManager) {
        this.wxApiManager = wxApiManager;
    }

    @Override
    public SendAuth.Resp apply(SendAuth.Req req, SendAuth.Resp resp) {
        // a response whose state does not match the request loses its code
        if (!TextUtils.equals(req.state, resp.state))
            resp.code = null;

        return resp;
    }
}
