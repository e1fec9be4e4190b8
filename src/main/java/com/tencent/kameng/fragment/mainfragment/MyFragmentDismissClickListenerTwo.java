/*
 * Closes the dialog passed in at construction when its view is clicked, and starts no activity.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.app.Dialog;
import android.view.View;

class MyFragmentDismissClickListenerTwo implements View.OnClickListener {
    final MyFragment fragment;
    final Dialog dialog;

    MyFragmentDismissClickListenerTwo(MyFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
