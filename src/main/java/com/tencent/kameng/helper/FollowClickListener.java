/*
 * Handles the follow/unfollow entry of the home item menu. It reads the user id from the list item
 * at the stored position. It then either follows directly or asks for confirmation, based on the
 * status captured when the menu opened.
 */
package com.tencent.kameng.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.tencent.kameng.bean.ItemHomeRecomendInfo;

import java.util.List;

final class FollowClickListener implements View.OnClickListener {
    final List list;
    final int position;
    final String followStatus;
    final Context context;
    final String source;
    final int width;
    final Dialog dialog;

    FollowClickListener(List list, int position, String followStatus, Context context, String source, int width, Dialog dialog) {
        this.list = list;
        this.position = position;
        this.followStatus = followStatus;
        this.context = context;
        this.source = source;
        this.width = width;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String uin = ((ItemHomeRecomendInfo) this.list.get(this.position)).uin;
        // A status of "0" or "-1" means not followed, so the follow request goes out at once with
        // type 1. Any other value, null included, opens the confirmation dialog with type 2. The
        // menu closes in both cases.
        if ("0".equals(this.followStatus) || "-1".equals(this.followStatus)) {
            HomeDialogs.followUser(this.context, uin, this.list, this.position, this.source, 1);
        } else {
            HomeDialogs.showConfirmDialog(this.width, this.context, uin, this.list, this.position, this.source, 2);
        }
        this.dialog.dismiss();
    }
}
