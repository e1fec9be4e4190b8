/*
 * Confirm handler for a follow or unfollow dialog. It captures the row data when the dialog is
 * built and, on click, forwards all of it to FansActivity.updateConcern before it closes the
 * dialog.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

class FansActivityFollowClickListener implements View.OnClickListener {

    private final FansActivity activity;
    private final String userId;
    private final ImageView followButton;
    private final List fansList;
    private final int position;
    private final int extra;
    private final Dialog dialog;

    FansActivityFollowClickListener(FansActivity activity, String userId, ImageView followButton, List fansList, int position, int extra, Dialog dialog) {
        this.activity = activity;
        this.userId = userId;
        this.followButton = followButton;
        this.fansList = fansList;
        this.position = position;
        this.extra = extra;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The request is started before the dialog is dismissed; extra is passed through
        // unchanged.
        activity.updateConcern(userId, followButton, fansList, position, extra);
        dialog.dismiss();
    }

}
