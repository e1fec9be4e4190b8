/*
 * Opens SettingActivity from the fragment's activity when its view is clicked, then dismisses the
 * dialog this listener was built with. It has the same shape as MyFragmentDraftClickListener,
 * differing only in the target activity.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.app.Dialog;
import android.view.View;

import com.tencent.kameng.activity.personalcenter.setting.SettingActivity;
import com.tencent.kameng.helper.ActivityStarter;

class MyFragmentSettingClickListener implements View.OnClickListener {
    final MyFragment fragment;
    final Dialog dialog;

    MyFragmentSettingClickListener(MyFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ActivityStarter.startActivity(fragment.getActivity(), SettingActivity.class);
        this.dialog.dismiss();
    }
}
