/*
 * Click listener in a share dialog. It calls ShareHelper.prepareShareImage with the activity, the
 * content string, the fixed target "local" and the list, then dismisses the dialog.
 */
package com.tencent.kameng.activity.home;

import android.app.Dialog;
import android.view.View;

import com.tencent.kameng.helper.ShareHelper;

import java.util.List;

class ShareLocalClickListener implements View.OnClickListener {
    final ShowExpressionActivity activity;
    final String content;
    final List list;
    final Dialog dialog;

    ShareLocalClickListener(ShowExpressionActivity activity, String content, List list, Dialog dialog) {
        this.activity = activity;
        this.content = content;
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If prepareShareImage throws, the dismiss below is not reached.
        ShareHelper.prepareShareImage(this.activity, this.content, "local", this.list);
        this.dialog.dismiss();
    }
}
