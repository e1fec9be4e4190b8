/*
 * Dialog button handler on MyConcernActivity that passes one row's label, icon, list, position and
 * mode to followUser, then closes the dialog.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

class ConcernItemClickListener implements View.OnClickListener {
    final MyConcernActivity activity;
    final String label;
    final ImageView imageView;
    final List items;
    final int position;
    final int mode;
    final Dialog dialog;

    ConcernItemClickListener(MyConcernActivity activity, String label, ImageView imageView, List items, int position, int mode, Dialog dialog) {
        this.activity = activity;
        this.label = label;
        this.imageView = imageView;
        this.items = items;
        this.position = position;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // followUser runs first with the values captured when the dialog was built, so the
        // position must still match the list when the button is tapped. The dialog closes after
        // the request starts.
        activity.followUser(label, imageView, items, position, mode);
        dialog.dismiss();
    }
}
