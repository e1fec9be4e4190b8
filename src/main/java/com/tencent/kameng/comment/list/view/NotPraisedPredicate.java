/*
 * Lets a praise click through only when the holder has an item and that item is not the user's own
 * comment.
 */
package com.tencent.kameng.comment.list.view;

import com.tencent.kameng.comment.list.CommentListUtils;
import com.tencent.kameng.comment.list.model.CommentItem;

class NotPraisedPredicate implements io.reactivex.functions.Predicate<Object> {

    final CommentHolder holder;

    NotPraisedPredicate(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean test(Object o) {
        CommentItem item = holder.getData();
        // A holder with no bound item yields false, so the click is dropped.
        return item != null ? !CommentListUtils.isOwnComment(item) : false;
    }
}
