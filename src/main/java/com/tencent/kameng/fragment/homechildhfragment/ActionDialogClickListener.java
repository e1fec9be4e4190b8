/*
 * Click handler for a dialog button: on tap it asks the fragment to send the follow request for
 * the stored uin, avatar view and list position, then closes the dialog.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

class ActionDialogClickListener implements View.OnClickListener {
    final HomeConcernFragment fragment;
    final String uin;
    final ImageView imageView;
    final int position;
    final Dialog dialog;

    ActionDialogClickListener(HomeConcernFragment homeConcernFragment, String uin2, ImageView imageView2, int position2, Dialog changeDialog) {
        fragment = homeConcernFragment;
        uin = uin2;
        imageView = imageView2;
        position = position2;
        dialog = changeDialog;
    }

    @Override
    public void onClick(View view) {
        // The values were fixed at construction, so each dialog needs its own listener instance.
        fragment.requestConcern(uin, imageView, position);
        dialog.dismiss();
    }
}
