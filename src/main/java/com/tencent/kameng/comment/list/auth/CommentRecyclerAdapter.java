/*
 * Binds ItemEvent to CommentItem and passes the view holder and id straight to the superclass,
 * with no behaviour of its own.
 */
package com.tencent.kameng.comment.list.auth;

import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.kameng.widget.recyclerview.BaseViewHolder;
import com.tencent.kameng.widget.recyclerview.ItemEvent;

public class CommentRecyclerAdapter extends ItemEvent<CommentItem> {

  public CommentRecyclerAdapter(BaseViewHolder<CommentItem> targetActivity, int id) {
    super(targetActivity, id);
  }
}
