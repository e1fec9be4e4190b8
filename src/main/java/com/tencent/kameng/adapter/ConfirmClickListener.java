/*
 * Confirm handler of the play dialog. It closes the dialog, turns on the global isPlay and
 * isRefresh flags, then notifies the adapter. While isRefresh is set, the adapter's
 * getItemPosition returns -2, so the pager rebuilds its pages, and they now load full images.
 */
package com.tencent.kameng.adapter;

import android.app.Dialog;
import android.view.View;

import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.application.KamengApplication;

class ConfirmClickListener implements View.OnClickListener {
    final ShowImgPagerAdapter adapter;
    final Dialog dialog;

    ConfirmClickListener(ShowImgPagerAdapter showImgPagerAdapter, Dialog dialog) {
        this.adapter = showImgPagerAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        KamengApplication.isPlay = true;
        ShowImgActivity.isRefresh = true;
        this.adapter.notifyDataSetChanged();
    }
}
