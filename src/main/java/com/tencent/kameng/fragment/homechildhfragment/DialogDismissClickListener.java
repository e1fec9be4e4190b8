/*
 * Click handler that closes the dialog it was given, without sending any request.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final HomeConcernFragment fragment;
    final Dialog dialog;

    DialogDismissClickListener(HomeConcernFragment homeConcernFragment, Dialog changeDialog) {
        fragment = homeConcernFragment;
        dialog = changeDialog;
    }

    @Override
    public void onClick(View view) {
        // The fragment reference plays no part here; only the dialog is touched.
        dialog.dismiss();
    }
}
