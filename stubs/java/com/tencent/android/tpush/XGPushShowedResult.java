package com.tencent.android.tpush;

/**
 * Stand-in for XG push SDK's com.tencent.android.tpush.XGPushShowedResult (the maker's SDK, not fetched):
 * a notification put in the status bar, as handed to XGPushBaseReceiver.onNotifactionShowedResult.
 */
public class XGPushShowedResult {

    private final String customContent;

    XGPushShowedResult(String customContent) {
        this.customContent = customContent;
    }

    /** The JSON the sender attached to the notification. */
    public String getCustomContent() {
        return customContent;
    }
}
