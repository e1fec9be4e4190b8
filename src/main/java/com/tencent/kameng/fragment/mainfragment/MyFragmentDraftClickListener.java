/*
 * Opens DraftActivity from the fragment's activity when the view is clicked, then dismisses the
 * dialog this listener was built with.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.app.Dialog;
import android.view.View;

import com.tencent.kameng.activity.personalcenter.draft.DraftActivity;
import com.tencent.kameng.helper.ActivityStarter;

class MyFragmentDraftClickListener implements View.OnClickListener {
    final MyFragment fragment;
    final Dialog dialog;

    MyFragmentDraftClickListener(MyFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The activity is started first, so the dialog stays open until the start call has
        // returned.
        ActivityStarter.startActivity(fragment.getActivity(), DraftActivity.class);
        this.dialog.dismiss();
    }
}
