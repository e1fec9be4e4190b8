/*
 * Writes the refresh response's last marker and next flag into the model, then builds the page
 * with toPage. If the server returns an empty marker, bottomCursor falls back to topCursor, so the
 * older-page load still has a position to continue from.
 */
package com.tencent.kameng.comment.list.model;

import android.text.TextUtils;

import io.reactivex.functions.Function;

import com.tencent.kameng.comment.model.pojo.Comment;

class NextPageMapper2 implements Function<Comment.KamengReplyList, CommentPage>{
    final NextPageLoader loader;
    NextPageMapper2(NextPageLoader loader){
        this.loader=loader;
    }
    @Override
    public CommentPage apply(Comment.KamengReplyList kamengReplyList) {
        Comment.ReplyList data = kamengReplyList.data;
        loader.model.bottomCursor = data.data.last;
        loader.model.hasNext = data.data.hasnext;
        if (TextUtils.isEmpty(loader.model.bottomCursor)) {
            loader.model.bottomCursor = loader.model.topCursor;
        }
        return loader.model.toPage(data);
    }
}
