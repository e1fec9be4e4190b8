/*
 * Completion action that writes a debug log line tagged "rx" when the item click subscription
 * completes.
 */
package com.tencent.kameng.comment.ui;

import android.util.Log;

class LogDisposeAction implements io.reactivex.functions.Action {

    final CommentListActivity activity;

    LogDisposeAction(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("rx", "dispose");
    }
}
