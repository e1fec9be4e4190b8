/*
 * Raw-typed Function that ignores its input. For every value it returns the ObservableSource from
 * streams.stateUpdates(), so each trigger maps to that state-update stream.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class EmptyRequestFunction implements Function {
    final CommentListView commentList;
    final CommentListView2 streams;

    EmptyRequestFunction(CommentListView commentList, CommentListView2 streams) {
        this.commentList = commentList;
        this.streams = streams;
    }

    @Override
    public Object apply(final Object o) {
        return request(o);
    }

    public ObservableSource<?> request(Object o) {
        return streams.stateUpdates();
    }
}
