/*
 * Converts between density-independent units and pixels using the current resources'
 * DisplayMetrics.
 */
package com.tencent.base.device;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp / sp 与像素之间的换算
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Uses scaledDensity, which includes the user's font scale.
        return (int) (sp * metrics.scaledDensity + 0.5f);
    }

    /**
     * dp 值换算为 TextView.setTextSize(float) 所用的 sp 值
     */
    public static float toTextSize(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 14dp at density 3 and scaledDensity 3.3 gives 12.73, which setTextSize scales
        // back to 42px, so the size ignores font scale.
        return dp * metrics.density / metrics.scaledDensity;
    }

    // 以下两个名字仍被其他模块的大量文件调用，与 dp2px 相同
    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
