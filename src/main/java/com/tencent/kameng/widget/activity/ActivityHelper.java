/*
 * initActivity has an empty body, so the call from BaseActivity.onCreate has no effect.
 */
package com.tencent.kameng.widget.activity;

public class ActivityHelper {

    public static void initActivity(BaseActivity activity) {
    }

}
