/*
 * Click handler that only dismisses its dialog, leaving KamengApplication.isPlay and the
 * expression pager unchanged.
 */
package com.tencent.kameng.adapter;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ExpressionPagerAdapter adapter;
    final Dialog dialog;

    DismissClickListener(ExpressionPagerAdapter expressionPagerAdapter, Dialog dialog) {
        this.adapter = expressionPagerAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
