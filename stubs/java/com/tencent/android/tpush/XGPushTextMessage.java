package com.tencent.android.tpush;

/**
 * Stand-in for XG push SDK's com.tencent.android.tpush.XGPushTextMessage (the maker's SDK, not fetched):
 * a pass-through message, as handed to XGPushBaseReceiver.onTextMessage (the app reads nothing of it).
 */
public class XGPushTextMessage {

    XGPushTextMessage() {
    }
}
