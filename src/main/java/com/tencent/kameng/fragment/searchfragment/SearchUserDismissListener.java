/*
 * Cancel-button handler for a dialog in the user search list: it only closes the dialog and leaves
 * the follow status unchanged.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.app.Dialog;
import android.view.View;

class SearchUserDismissListener implements View.OnClickListener {
    final SearchUserFragment fragment;
    final Dialog dialog;

    SearchUserDismissListener(SearchUserFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
