/*
 * Handles the confirm button of the follow confirmation dialog. It sends the captured user, list
 * slot, source and type to HomeDialogs.followUser, then closes the dialog.
 */
package com.tencent.kameng.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.List;

final class ConfirmClickListener implements View.OnClickListener {
    final Context context;
    final String uin;
    final List list;
    final int position;
    final String source;
    final int type;
    final Dialog dialog;

    ConfirmClickListener(Context context, String uin, List list, int position, String source, int type, Dialog dialog) {
        this.context = context;
        this.uin = uin;
        this.list = list;
        this.position = position;
        this.source = source;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The type is whatever the opener passed; FollowClickListener passes 2, so confirming from
        // the item menu sends type 2 (unfollow).
        HomeDialogs.followUser(this.context, this.uin, this.list, this.position, this.source, this.type);
        this.dialog.dismiss();
    }
}
