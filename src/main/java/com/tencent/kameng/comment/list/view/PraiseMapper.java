/*
 * On a successful praise response, updates the tapped comment through the list model and redraws
 * the row at the returned position. It then posts the tap event on RxBus and returns it unchanged.
 * It runs on the main thread, since actionResultStream switches there before mapping.
 */
package com.tencent.kameng.comment.list.view;

import android.util.Log;

import io.reactivex.functions.Function;

import com.tencent.kameng.comment.list.auth.CommentHelper;
import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.rxcommond.RxBus;

//{@link CommentListPresenter#actionResultStream(CommentRecyclerAdapter)}
class PraiseMapper implements Function<Comment.KamengPraise, CommentRecyclerAdapter> {
    final CommentListPresenter presenter;
    final CommentRecyclerAdapter event;

    PraiseMapper(CommentListPresenter presenter,CommentRecyclerAdapter event){
        this.presenter=presenter;
        this.event=event;
    }
    @Override
    public CommentRecyclerAdapter apply(Comment.KamengPraise praise) {
        Log.d("rx", "accept: map"+event);
        int position = presenter.listModel.praiseComment(presenter.context, ((CommentItem) event.item).id);
        presenter.adapter.notifyItemChanged(position);
        CommentHelper helper = new CommentHelper();
        helper.parentId = ((CommentItem) event.item).id;
        helper.commentId = presenter.targetId;
        helper.viewType = CommentHelper.TYPE_HOT;
        RxBus.getInstance().post(event);
        return event;
    }
}
