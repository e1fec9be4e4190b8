/*
 * Clears the listener's loading flag once a comment page arrives, so the next scroll to the last
 * item can request again.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

import com.tencent.kameng.comment.list.model.CommentPage;

class ResetScrollConsumer implements Consumer<CommentPage> {
    final ScrollLoadListener listener;

    ResetScrollConsumer(ScrollLoadListener scrollLoadListener) {
        this.listener = scrollLoadListener;
    }

    @Override
    public void accept(CommentPage commentPage) {
        listener.loading = false;
    }
}
