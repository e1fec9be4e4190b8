package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for XG push SDK's com.tencent.android.tpush.XGPushManager (the maker's SDK, not fetched).
 * No push service exists here: registering gives the device a token (kept where XGPushConfig.getToken
 * reads it), answers the callback with it and tells the app's receiver. showNotification and
 * clickNotification play the part of the push service: they deliver a notification's showing, and a
 * user's click on it (opening the notification's activity), to the app as the SDK would.
 */
public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("xg_cache", Context.MODE_PRIVATE);
        String token = prefs.getString("token", "");
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).commit();
        }
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
        sendFeedback(context, feedback(XGPushBaseReceiver.FEEDBACK_REGISTER).putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token));
    }

    /**
     * The click result carried by the intent that started the notification's activity; null when the
     * activity was not opened from a notification.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.hasExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT)) {
            return null;
        }
        return new XGPushClickedResult(intent.getLongExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 0L),
                intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT));
    }

    /** A notification with this custom content was put in the status bar. */
    public static void showNotification(Context context, String customContent) {
        sendFeedback(context, feedback(XGPushBaseReceiver.FEEDBACK_SHOWED)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent));
    }

    /**
     * The user opened a notification with this custom content whose click target is the activity
     * named activityClass: the activity is started and the app's receiver told.
     */
    public static void clickNotification(Context context, String activityClass, String customContent) {
        Intent open = new Intent().setClassName(context.getPackageName(), activityClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 0L)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent);
        context.startActivity(open);
        sendFeedback(context, feedback(XGPushBaseReceiver.FEEDBACK_CLICKED)
                .putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 0L)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent));
    }

    private static Intent feedback(int type) {
        return new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK, type);
    }

    private static void sendFeedback(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
