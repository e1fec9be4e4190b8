/*
 * View model bound to one BaseActivity: attach stores the activity, runs onActivityAttached and
 * then passes the launching intent to handleIntent, and onClear drops the reference.
 */
package com.tencent.kameng.widget.activity;

import android.content.Intent;

import com.tencent.kameng.widget.BaseViewModel;

public class ActivityViewModel extends BaseViewModel {
    private BaseActivity activity;

    void attach(BaseActivity activity) {
        Intent intent = activity.getIntent();
        this.activity = activity;
        onActivityAttached(activity);
        handleIntent(intent);
    }

    //清理
    @Override
    protected void onClear() {
        // Nulls the activity before the base clear runs, so the view model no longer holds it.
        activity = null;
        super.onClear();
    }

    protected void handleIntent(Intent intent) {
    }

    protected void onActivityAttached(BaseActivity activity) {
    }

}
