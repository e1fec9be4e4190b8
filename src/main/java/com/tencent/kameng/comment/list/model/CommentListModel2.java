/*
 * Pages the replies under one comment through the comment API, keeping two cursors and two flags
 * that the loaders and mappers in this package read and overwrite. loadMore defers to
 * FirstPageLoader, which fetches from bottomCursor while hasNext holds. refresh defers to
 * NextPageLoader, which fetches from topCursor while hasPrevious holds. Each response becomes a
 * CommentPage through toPage, and hasMore and isRefreshing report the two flags back to the list
 * layer.
 */
package com.tencent.kameng.comment.list.model;

import io.reactivex.Observable;

import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.widget.recyclerview.PagedSource;

import java.util.HashMap;
import java.util.Map;

public class CommentListModel2 implements PagedSource<CommentPage> {

    //用于加载最新评论
    protected String topCursor = "";
    //用于加载历史评论
    protected String bottomCursor = "";
    //是否有最新评论页
    protected boolean hasPrevious = true;
    //是否有历史评论页
    protected boolean hasNext = true;
    //评论对象ID
    protected final String targetId;
    //当前评论列表父ID
    String parentId;

    public CommentListModel2(String targetId, String parent) {
        this.targetId = targetId;
        this.parentId = parent;
    }

    @Override
    public Observable<CommentPage> loadMore() {
        // defer builds the request only when the stream is subscribed, so the cursor and flag are
        // read as they stand at that moment, not when loadMore is called.
        return Observable.defer(new FirstPageLoader(CommentListModel2.this));

    }

    /**
     * Turns one server comment into a list row, looking up both the author and the replied-to user
     * in the page's user map by id.
     */
    protected CommentItem toCommentItem(Comment.CommentData comment, Map<String, Comment.UserInfo> userInfoMap) {
        CommentItem item = new CommentItem();
        item.address = comment.address;
        item.content = comment.content;
        item.userInfo = userInfoMap.get(comment.userid);
        // A reply whose parent is this list's parentId gets no toUserInfo, so direct replies show
        // no replied-to user while replies to other comments keep one; parentId must be non-null
        // here.
        item.toUserInfo = parentId.equals(comment.parent) ? null : userInfoMap.get(comment.puserid);
        item.id = comment.id;  //评论id
        // up and orireplynum arrive as strings; a null or non-numeric value makes parseLong throw
        // NumberFormatException, which fails the mapping of the whole page.
        item.praise = Long.parseLong(comment.up);  //获赞数
        item.praised = false;
        item.target = comment.targetid;  //被评论对象ID
        item.time = comment.time;   //评论时间
        item.replays = Long.parseLong(comment.orireplynum); //获取评论数
        return item;
    }

    final CommentPage toPage(Comment.ReplyList replyList) {
        Map<String, Comment.UserInfo> userMap = replyList.data.userInfo;
        Map<String, CommentItem> commentItemMap = new HashMap<>();
        final CommentPage page = new CommentPage();
        // The original comment is optional in the response; when present it becomes the page's
        // header item.
        if (replyList.data.oriComment != null) {
            page.topComment = toCommentItem(replyList.data.oriComment, userMap);
        }

        for (Comment.CommentData comment : replyList.data.repCommList) {
            CommentItem item = toCommentItem(comment, userMap);
            commentItemMap.put(item.id, item);
            page.comments.add(item);
        }
        return page;
    }

    @Override
    public Observable<CommentPage> refresh() {
        return Observable.defer(new NextPageLoader(CommentListModel2.this));
    }

    @Override
    public boolean isRefreshing() {
        return hasPrevious;
    }

    @Override
    public boolean hasMore() {
        return hasNext;
    }
}
