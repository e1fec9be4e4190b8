/*
 * Confirm handler for a dialog over the expression pager. It closes the dialog and sets the global
 * KamengApplication.isPlay and ShowExpressionActivity.isRefresh flags. Only after both flags are
 * set does it call notifyDataSetChanged on the adapter.
 */
package com.tencent.kameng.adapter;

import android.app.Dialog;
import android.view.View;

import com.tencent.kameng.activity.home.ShowExpressionActivity;
import com.tencent.kameng.application.KamengApplication;

class DismissRefreshClickListener implements View.OnClickListener {
    final ExpressionPagerAdapter adapter;
    final Dialog dialog;

    DismissRefreshClickListener(ExpressionPagerAdapter expressionPagerAdapter, Dialog dialog) {
        this.adapter = expressionPagerAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        KamengApplication.isPlay = true;
        ShowExpressionActivity.isRefresh = true;
        this.adapter.notifyDataSetChanged();
    }
}
