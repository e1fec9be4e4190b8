/*
 * Applies a published comment announced over RxBus to the visible list. In a top-level list
 * (commentId null), a reply event is inserted under its root comment. A normal event, or any event
 * in a reply list, is inserted at the top and scrolled to. Both paths add one to the count, so 5
 * becomes 6, and emit the new value.
 */
package com.tencent.kameng.comment.list.view;

import android.util.Log;

import io.reactivex.functions.Consumer;

import com.tencent.kameng.comment.list.auth.CommentHelper;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.kameng.comment.list.CommentListUtils;

class CommentPublishedConsumer implements Consumer<CommentHelper> {
    final CommentListPresenter presenter;
    final CommentListHost view;
    CommentPublishedConsumer(CommentListPresenter presenter,CommentListHost view){
        this.presenter=presenter;
        this.view=view;
    }
    @Override
    public void accept(com.tencent.kameng.comment.list.auth.CommentHelper helper) {
        // Non-normal types other than TYPE_REPLY in a top-level list fall through with no change.
        if (helper.viewType != CommentHelper.TYPE_NORMAL && presenter.commentId == null) {
            if (helper.viewType == CommentHelper.TYPE_REPLY) {
                CommentItem item = CommentListUtils.buildComment(presenter.targetId, helper.publish, helper.userInfo);
                // A result of -1 means no loaded row has that root id; the count is still raised
                // below.
                int position = presenter.listModel.insertComment(item, helper.publish.data.data.rootid);
                if (position != -1) {
                    presenter.adapter.notifyItemChanged(position);
                    presenter.stateSubject.onNext(CommentListView.LIST);
                } else {
                    Log.d("comment", "comment success can not insert fake item");
                }

                // getValue() is unboxed, so a count must already have been emitted.
                presenter.sendPublishBroadcast(presenter.targetId, String.valueOf(presenter.countSubject.getValue() + 1L));
                presenter.countSubject.onNext(presenter.countSubject.getValue() + 1L);
            }
        } else {
            Log.d("comment", "comment success insert fake item");
            CommentItem item = CommentListUtils.buildComment(presenter.targetId, helper.publish, helper.userInfo);
            presenter.listModel.insertComment(item, "");
            presenter.adapter.notifyItemInserted(0);
            view.getRecyclerView().scrollToPosition(0);
            presenter.stateSubject.onNext(CommentListView.LIST);
            // Only normal publishes are broadcast from this branch; reply-list updates change the
            // local count alone.
            if (helper.viewType == CommentHelper.TYPE_NORMAL) {
                presenter.sendPublishBroadcast(presenter.targetId, String.valueOf(presenter.countSubject.getValue() + 1L));
            }
            presenter.countSubject.onNext(presenter.countSubject.getValue() + 1L);
        }
    }
}
