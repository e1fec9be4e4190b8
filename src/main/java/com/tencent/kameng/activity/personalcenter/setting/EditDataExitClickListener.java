/*
 * Leaves the edit screen from a dialog button. It flags MyFragment for a fresh load, posts
 * "myfragment" on the default EventBus, dismisses the dialog, then finishes the activity.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.app.Dialog;
import android.view.View;

import com.tencent.kameng.fragment.mainfragment.MyFragment;

import org.greenrobot.eventbus.EventBus;

class EditDataExitClickListener implements View.OnClickListener {
    final EditDataActivity activity;
    final Dialog dialog;

    EditDataExitClickListener(EditDataActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MyFragment.firstLoad = true;
        EventBus.getDefault().post("myfragment");
        // The dialog is dismissed before finish, so it does not outlive the activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
