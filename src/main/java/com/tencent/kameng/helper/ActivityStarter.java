package com.tencent.kameng.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.oauth.activity.LoginActivity;

// Activity 跳转帮助类
public class ActivityStarter {

    /**
     * 带flag的跳转
     *
     * @param context 需要跳转的activity
     * @param toClass 需要跳转到Activity
     * @param flag    跳转flag
     */
    public static void startActivity(Context context, Class<?> toClass, int flag) {
        // Request code defaults to 1.
        startActivity(context, toClass, null, null, flag, 1);
    }

    /**
     * 不带参数的跳转
     *
     * @param context 需要跳转的activity
     * @param toClass 需要跳转到Activity
     */
    public static void startActivity(Context context, Class<?> toClass) {
        // Same value as Intent.FLAG_ACTIVITY_SINGLE_TOP.
        int FLAG_ACTIVITY_SINGLE_TOP = 0x20000000;
        startActivity(context, toClass, FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * 带参数的跳转
     *
     * @param context   需要跳转的activity
     * @param toClass   需要跳转到Activity
     * @param bundle    参数包
     * @param sign      bundle的标签
     */
    public static void startActivity(Context context, Class<?> toClass, Bundle bundle, String sign) {
        int FLAG_ACTIVITY_SINGLE_TOP = 0x20000000; //单例模式
        startActivity(context, toClass, bundle, sign, FLAG_ACTIVITY_SINGLE_TOP, 1);
    }

    public static void startActivity(Context context, Class<?> toClass, Bundle bundle, String sign, int requestCode) {
        int FLAG_ACTIVITY_SINGLE_TOP = 0x20000000; //单例模式
        startActivity(context, toClass, bundle, sign, FLAG_ACTIVITY_SINGLE_TOP, requestCode);
    }

    /**
     * 带参数、带flag的跳转
     *
     * @param context   需要跳转的activity
     * @param toClass   需要跳转到Activity
     * @param bundle    参数包
     * @param sign      bundle的标签
     * @param flag      跳转flag
     */
    public static void startActivity(Context context, Class<?> toClass, Bundle bundle, String sign, int flag, int requestCode) {
        // context must be an Activity or the cast throws; the result comes back through
        // onActivityResult with requestCode.
        Intent intent = new Intent(context, toClass);
        if (bundle != null) {
            // The bundle is nested under the key sign, not merged, so the receiver must read
            // getBundleExtra(sign).
            intent.putExtra(sign, bundle);
        }
        // setFlags replaces any flags already on the intent.
        intent.setFlags(flag);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 登出
     * @param context 页面上下文
     */
    public static void logout(Context context) {
        // context must be an Activity; the login flags are cleared before the login page opens.
        Activity activity = (Activity) context;
        SpUtil.putString(context, "uin", "");
        SpUtil.putBoolean(context, "isLogin", false);
        ActivityStarter.startActivity(context, LoginActivity.class);
        // Must follow startActivity to apply to that transition.
        activity.overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

}
