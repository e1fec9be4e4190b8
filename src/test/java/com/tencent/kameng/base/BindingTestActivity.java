/*
 * Minimal BaseActivity subclass that shows view_tips and records whether initView found tipsMsg
 * already bound and whether initData ran.
 */
package com.tencent.kameng.base;

import android.widget.TextView;

import butterknife.BindView;

import com.tencent.widget.R;

/**
 * Test-only screen on BaseActivity (no first-commit screen is in the build yet).
 */
public class BindingTestActivity extends BaseActivity {
    @BindView(R.id.tips_msg)
    TextView tipsMsg;

    boolean viewInitialized;
    boolean dataInitialized;

    @Override
    protected int getLayoutId() {
        return R.layout.view_tips;
    }

    @Override
    protected void initView() {
        viewInitialized = tipsMsg != null;
        // Throws if binding has not run yet, since tipsMsg would still be null.
        tipsMsg.setText("hello");
    }

    @Override
    protected void initData() {
        dataInitialized = true;
    }
}
