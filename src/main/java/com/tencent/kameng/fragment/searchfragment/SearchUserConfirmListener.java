/*
 * Confirm-button handler for a dialog in the user search list. It asks the fragment to change the
 * follow status of the chosen user, then closes the dialog.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

class SearchUserConfirmListener implements View.OnClickListener {
    final SearchUserFragment fragment;
    final String keyword;
    final ImageView view;
    final List list;
    final int position;
    /**
     * keyword, view, list, position and index are passed unchanged to changeFollowStatus, where
     * list and position locate the user's entry.
     */
    final int index;
    final Dialog dialog;

    SearchUserConfirmListener(SearchUserFragment fragment, String keyword, ImageView view, List list, int position, int index, Dialog dialog) {
        this.fragment = fragment;
        this.keyword = keyword;
        this.view = view;
        this.list = list;
        this.position = position;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The ImageView field is read as this.view because onClick's own parameter has the same
        // name and hides it.
        fragment.changeFollowStatus(keyword, this.view, list, position, index);
        // The dialog is dismissed after changeFollowStatus returns, so every confirm tap closes
        // it.
        dialog.dismiss();
    }
}
