/*
 * Contract for a comment list view exposed as Rx streams: page state and updates, item events and
 * action results keyed by a CommentRecyclerAdapter, an integer keyboard stream and a stream of
 * comment items.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.Observable;

import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.kameng.comment.list.model.CommentPage;
import com.tencent.kameng.widget.recyclerview.ItemEvent;

public interface CommentListView2 {

    Observable<CommentPage> commentStateStream();

    Observable<ItemEvent> actionItemStream(CommentRecyclerAdapter bindCommentHolderView);

    Observable<CommentPage> stateUpdates();

    Observable<ItemEvent> actionItemUpdates(CommentRecyclerAdapter bindCommentHolderView);

    Observable<Integer> keyboardStream();

    Observable<CommentRecyclerAdapter> actionResultStream(CommentRecyclerAdapter bindCommentHolderView);

    Observable<CommentItem> itemStream();
}
