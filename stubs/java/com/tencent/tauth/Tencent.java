/*
 * Stand-in for QQ Connect (com.tencent.tauth), the maker's sign-in service, which the project does
 * not fetch: only the members Kameng calls.
 *
 * It plays the QQ app of this device with one QQ account: login(activity, scope, listener) answers
 * the listener at once, as QQ does after the user agrees, with a JSONObject holding this account's
 * openid, a fresh access_token and expires_in; the session then stays valid until logout(Context).
 * As the answer goes straight to the listener, onActivityResultData finds nothing to hand on.
 * shareToQQ / shareToQzone take the share as sent: the listener gets onComplete with {"ret":0}.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    /** Seconds a QQ access token lasts (90 days, as QQ Connect gives). */
    static final long EXPIRES_IN = 7776000L;

    private final String appId;
    private String openId;
    private String accessToken;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        // the same QQ account every time: its openid follows from the app id
        openId = UUID.nameUUIDFromBytes((appId + activity.getPackageName()).getBytes())
                .toString().replace("-", "").toUpperCase();
        accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", openId);
            answer.put("access_token", accessToken);
            answer.put("expires_in", String.valueOf(EXPIRES_IN));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return -1;
        }
        listener.onComplete(answer);
        return 0;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerShare(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerShare(params, listener);
    }

    private void answerShare(Bundle params, IUiListener listener) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("req_type", params.getInt("req_type"));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return;
        }
        listener.onComplete(answer);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, android.content.Intent data,
                                               IUiListener listener) {
        return false;
    }
}
