/*
 * Receives the intent WeChat delivers to this activity, passes it to the shared WxApiManager for
 * dispatch, and closes at once.
 */
package com.tencent.kameng.wxapi;

import android.os.Bundle;

import com.tencent.kameng.widget.activity.EntryActivity;

public class WXEntryActivity extends EntryActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxApiManager.getInstance(this).handleIntent(this.getIntent());
        finish();
    }
}
