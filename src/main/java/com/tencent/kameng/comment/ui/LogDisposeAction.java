package com.tencent.kameng.comment.ui;

import android.util.Log;

class LogDisposeAction implements b.a.d.a_2 {

    final CommentListActivity activity;

    LogDisposeAction(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.d("rx", "dispose");
    }
}
