/*
 * Mirrors FirstPageMapper. firstCursor always takes the response's last value and hasMore takes
 * its hasnext flag, while lastCursor is seeded only while empty. Responses "p1" then "p2" leave
 * firstCursor at "p2" and lastCursor at "p1".
 */
package com.tencent.kameng.comment.list.model;

import android.text.TextUtils;

import com.tencent.kameng.comment.model.pojo.Comment;

class NextPageMapper implements io.reactivex.functions.Function<Comment.KamengCommentList, CommentPage> {
    final NextPageCall owner;

    NextPageMapper(NextPageCall owner) {
        this.owner = owner;
    }

    @Override
    public CommentPage apply(Comment.KamengCommentList kamengCommentList) {
        Comment.CommentList data = kamengCommentList.data;
        owner.owner.firstCursor = data.data.last;
        owner.owner.hasMore = data.data.hasnext;
        if (TextUtils.isEmpty(owner.owner.lastCursor)) {
            owner.owner.lastCursor = owner.owner.firstCursor;
        }
        return owner.owner.toPage(data);
    }
}
