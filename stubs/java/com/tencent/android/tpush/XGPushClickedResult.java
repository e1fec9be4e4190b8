package com.tencent.android.tpush;

/**
 * Stand-in for XG push SDK's com.tencent.android.tpush.XGPushClickedResult (the maker's SDK, not fetched):
 * a notification the user opened (action type 0) or cleared (2), as handed to
 * XGPushBaseReceiver.onNotifactionClickedResult and returned by XGPushManager.onActivityStarted.
 */
public class XGPushClickedResult {

    private final long actionType;
    private final String customContent;

    XGPushClickedResult(long actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    public long getActionType() {
        return actionType;
    }

    /** The JSON the sender attached to the notification. */
    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [actionType=" + actionType + ", customContent=" + customContent + "]";
    }
}
