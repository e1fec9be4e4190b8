/*
 * On click, dismisses the dialog, sets the application-wide KamengApplication.isPlay flag to true
 * and, when an adapter was given, refreshes its rows.
 */
package com.tencent.kameng.helper;

import android.app.Dialog;
import android.view.View;

import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.BaseLRecyclerAdapter;

final class PlayConfirmListener implements View.OnClickListener{
    final Dialog dialog;
    final BaseLRecyclerAdapter listener;

    PlayConfirmListener(Dialog dialog, BaseLRecyclerAdapter listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        KamengApplication.isPlay = true;
        // A null adapter is allowed; only the dialog and the flag change then.
        if (listener != null) {
            listener.notifyDataSetChanged();
        }
    }
}
