/*
 * Dispatches each broadcast using only its action and a few extras; onUnregisterResult,
 * onSetTagResult and onDeleteTagResult are never called in this stub, unlike the XG SDK, which
 * reports those results as well.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for XG push SDK's com.tencent.android.tpush.XGPushBaseReceiver (the maker's SDK, not fetched):
 * the app's receiver of the SDK's broadcasts (actions PUSH_MESSAGE and FEEDBACK, declared in the
 * manifest); turns each broadcast that XGPushManager sends into the matching callback.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    static final String EXTRA_FEEDBACK = "TPUSH.FEEDBACK";
    static final String EXTRA_ERROR_CODE = "TPUSH.ERRORCODE";
    static final String EXTRA_TOKEN = "TPUSH.TOKEN";
    static final String EXTRA_ACTION_TYPE = "TPUSH.ACTION_TYPE";
    static final String EXTRA_CUSTOM_CONTENT = "TPUSH.CUSTOM_CONTENT";

    static final int FEEDBACK_REGISTER = 1;
    static final int FEEDBACK_CLICKED = 5;
    static final int FEEDBACK_SHOWED = 6;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_PUSH_MESSAGE.equals(action)) {
            // A pushed message arrives as an XGPushTextMessage built without reading the intent,
            // whereas the XG SDK fills it from the push.
            onTextMessage(context, new XGPushTextMessage());
        } else if (ACTION_FEEDBACK.equals(action)) {
            int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
            switch (intent.getIntExtra(EXTRA_FEEDBACK, -1)) {
                case FEEDBACK_REGISTER:
                    onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
                    break;
                case FEEDBACK_CLICKED:
                    onNotifactionClickedResult(context, new XGPushClickedResult(
                            intent.getLongExtra(EXTRA_ACTION_TYPE, 0L), intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
                    break;
                case FEEDBACK_SHOWED:
                    onNotifactionShowedResult(context, new XGPushShowedResult(intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
                    break;
                default:
                    break;
            }
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
