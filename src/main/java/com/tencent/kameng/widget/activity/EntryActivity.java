/*
 * Minimal concrete BaseActivity with a plain ActivityViewModel, an empty onViewReady and the
 * transparent layout from com.tencent.res.R.
 */
package com.tencent.kameng.widget.activity;

public class EntryActivity extends BaseActivity {
    @Override
    protected ActivityViewModel createViewModel() {
        return new ActivityViewModel();
    }

    @Override
    protected void onViewReady() {
    }

    @Override
    protected int getLayoutId() {
        return com.tencent.res.R.layout.transparent;
    }
}
