/*
 * Runs when the dialog's main item-event subscription completes, and only writes a debug log under
 * the tag rx.
 */
package com.tencent.kameng.comment.list.view;

import android.util.Log;

import io.reactivex.functions.Action;

class DisposeLogAction implements Action {
    final CommentPublishDialog dialog;

    DisposeLogAction(CommentPublishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Log.d("rx", "dispose");
    }
}
