/*
 * Stores paging state from a response into the CommentSource, then builds the page. lastCursor
 * always follows the response, but firstCursor is set only while empty. A first response with last
 * "p1" sets both cursors to "p1", and a later "p2" moves only lastCursor.
 */
package com.tencent.kameng.comment.list.model;

import android.text.TextUtils;

import com.tencent.kameng.comment.model.pojo.Comment;

class FirstPageMapper implements io.reactivex.functions.Function<Comment.KamengCommentList, CommentPage> {
    final FirstPageCall owner;

    FirstPageMapper(FirstPageCall owner) {
        this.owner = owner;
    }

    @Override
    public CommentPage apply(Comment.KamengCommentList kamengCommentList) {
        Comment.CommentList data = kamengCommentList.data;
        owner.owner.hasMore = kamengCommentList.data.data.hasnext;
        owner.owner.lastCursor = data.data.last;
        if (TextUtils.isEmpty(owner.owner.firstCursor)) {
            owner.owner.firstCursor = owner.owner.lastCursor;
        }
        return owner.owner.toPage(data);
    }
}
