/*
 * Copies a reply page's paging fields into the model, then converts the page with toPage.
 * bottomCursor takes the server's last marker. topCursor is filled from it only while it is still
 * empty, so the first page fixes the top position and later pages leave it alone.
 */
package com.tencent.kameng.comment.list.model;

import android.text.TextUtils;

import io.reactivex.functions.Function;

import com.tencent.kameng.comment.model.pojo.Comment;

class FirstPageMapper2 implements Function<Comment.KamengReplyList, CommentPage> {
    final FirstPageLoader loader;
    FirstPageMapper2(FirstPageLoader loader){
        this.loader=loader;
    }
    @Override
    public CommentPage apply(Comment.KamengReplyList zhihuReplyList) {
        Comment.ReplyList data = zhihuReplyList.data;
        loader.model.hasNext = data.data.hasnext; //是否还有后页
        loader.model.bottomCursor = data.data.last; //游标标识
        if (TextUtils.isEmpty(loader.model.topCursor)) {
            loader.model.topCursor = loader.model.bottomCursor;
        }
        return loader.model.toPage(data);
    }
}
