/*
 * Click handler for the cancel button of the play dialog built by
 * ShowImgPagerAdapter.showPlayDialog; it only closes the dialog and changes no playback flags.
 */
package com.tencent.kameng.adapter;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ShowImgPagerAdapter adapter;
    final Dialog dialog;

    CancelClickListener(ShowImgPagerAdapter showImgPagerAdapter, Dialog dialog) {
        this.adapter = showImgPagerAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
