package com.tencent.kameng.comment.list.view;

import b.a.k_2;

import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.kameng.comment.list.model.CommentPage;
import com.tencent.kameng.widget.recyclerview.ItemEvent;

public interface CommentListView2 {

    k_2<CommentPage> commentStateStream();

    k_2<ItemEvent> actionItemStream(CommentRecyclerAdapter bindCommentHolderView);

    k_2<CommentPage> stateUpdates();

    k_2<ItemEvent> actionItemUpdates(CommentRecyclerAdapter bindCommentHolderView);

    k_2<Integer> keyboardStream();

    k_2<CommentRecyclerAdapter> actionResultStream(CommentRecyclerAdapter bindCommentHolderView);

    k_2<CommentItem> itemStream();
}
