package com.tencent.android.tpush;

/**
 * Stand-in for XG push SDK's com.tencent.android.tpush.XGPushRegisterResult (the maker's SDK, not fetched):
 * the device token of a registration, as handed to XGPushBaseReceiver.onRegisterResult.
 */
public class XGPushRegisterResult {

    private final String token;

    XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
