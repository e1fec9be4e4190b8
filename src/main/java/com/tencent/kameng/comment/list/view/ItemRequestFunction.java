/*
 * Turns each list item event into the request stream it triggers, using the streams object. Only
 * CommentRecyclerAdapter events are handled; any other event, and positions outside 0 to 3, give
 * an empty stream.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.comment.list.auth.TokenRefreshTransformer;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.kameng.widget.recyclerview.ItemEvent;

class ItemRequestFunction implements Function<ItemEvent, ObservableSource<ItemEvent>> {
    final CommentListView commentList;
    final CommentListView2 streams;

    ItemRequestFunction(CommentListView commentList, CommentListView2 streams) {
        this.commentList = commentList;
        this.streams = streams;
    }

    @Override
    public ObservableSource<ItemEvent> apply(ItemEvent itemEvent) {
        if (itemEvent instanceof CommentRecyclerAdapter) {
            // The item has to be a CommentItem, because this cast runs before the position check.
            CommentItem commentItem = (CommentItem) itemEvent.item;
            if (itemEvent.position == 2) {

                // The result stream for position 2 goes through a TokenRefreshTransformer built
                // with the content view's context.
                return streams.actionResultStream((CommentRecyclerAdapter) itemEvent)
                        .compose(new TokenRefreshTransformer(commentList.contentView.getContext()));
            } else if (itemEvent.position == 1) {
                return streams.actionItemUpdates((CommentRecyclerAdapter) itemEvent);
            } else if (itemEvent.position == 0) {
                return streams.actionItemStream((CommentRecyclerAdapter) itemEvent);
            } else if (itemEvent.position == 3) {//跳转详情
                // Position 3 is passed through unchanged, so subscribers can open the detail
                // dialog.
                return Observable.just(itemEvent);
            }
        }
        return Observable.empty();
    }
}
