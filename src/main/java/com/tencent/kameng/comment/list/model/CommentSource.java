/*
 * Pages comments for one target from the comment API and turns each response into a CommentPage.
 * Two cursors track paging: the loadMore path sends lastCursor and the refresh path sends
 * firstCursor. Each response's mapper updates the cursors and hasMore. Items come from the shared
 * CommentCache, so a comment seen on several pages is one object whose fields each load rewrites.
 */
package com.tencent.kameng.comment.list.model;

import io.reactivex.Observable;

import com.tencent.kameng.comment.list.CommentListUtils;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.widget.recyclerview.PagedSource;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 评论列表的数据源
 */
public class CommentSource implements PagedSource<CommentPage> {

  protected final String target;
  protected String firstCursor = "";
  protected String lastCursor = "";
  /**
   * Starts as true so the first request is sent. Once a response reports no next page, both
   * loadMore and refresh complete empty.
   */
  protected boolean hasMore = true;
  private CommentCache cache = CommentCache.getInstance();


  public CommentSource(String target) {
    this.target = target;
  }

  @Override
  public Observable<CommentPage> loadMore() {
    // defer reads the cursors when the observable is subscribed, not when loadMore is called.
    return Observable.defer(new FirstPageCall(this)).share();
  }

  protected CommentPage toPage(Comment.CommentList commentData) {
    Map<String, Comment.UserInfo> users = commentData.data.userInfo;
    HashMap<String, CommentItem> cache = new HashMap<>();
    CommentPage page = new CommentPage();
    page.total = commentData.data.oritotal;
    // sumTmp counts each normal comment plus its reply count.
    long sumTmp = 0;
    // 填充热评
    if (commentData.data.hotCommList != null) {
      for (Comment.CommentData hotComment : commentData.data.hotCommList) {
        CommentItem item = toItem(hotComment, users);
        cache.put(item.id, item);
        page.hotComments.add(item);
      }
    }
    // 填充普通评论
    if (commentData.data.oriCommList != null) {
      for (Comment.CommentData comment : commentData.data.oriCommList) {
        CommentItem item = toItem(comment, users);
        cache.put(item.id, item);
        page.comments.add(item);
        sumTmp++;
        // A non-numeric orireplynum throws NumberFormatException and fails the whole page.
        sumTmp += Long.parseLong(comment.orireplynum);
      }
    }
    // 填充回复
    if (commentData.data.repCommList != null) {
      Collection<Comment.CommentData[]> replies = commentData.data.repCommList.values();
      for (Comment.CommentData[] reply : replies) {
        for (Comment.CommentData item : reply) {
          CommentItem replyItem = toItem(item, users);
          // A reply attaches to its root comment on this page. When the root is absent, cache.get
          // returns null and addOrReplaceReply ignores the reply, though page.total still grows.
          CommentListUtils.addOrReplaceReply(cache.get(item.rootid), replyItem, false);
          page.total++;
        }
      }
    }
    // Worked example: oritotal 5 and two comments with 3 and 1 replies give sumTmp 6. Two reply
    // entries raise total to 7, so the result is max(6, 7) = 7.
    page.total = sumTmp > page.total ? sumTmp : page.total;
    return page;
  }

  protected CommentItem toItem(Comment.CommentData data, Map<String, Comment.UserInfo> users) {
    // Reuses the cached item for this id, so updates reach any list already holding it. Its replay
    // list is kept, and addOrReplaceReply replaces replies with the same id instead of adding
    // duplicates.
    CommentItem item = cache.get(data.id);
    if (item == null) {
      item = new CommentItem();
      cache.put(data.id, item);
    }
    item.address = data.address;
    item.content = data.content;
    item.userInfo = users.get(data.userid);
    item.toUserInfo = users.get(data.puserid);
    item.id = data.id;
    item.praise = Long.parseLong(data.up);
    item.praised = false; // 在评论显示之前再做处理
    item.target = data.targetid;
    item.time = data.time;
    item.parentId = data.parent;
    item.replays = Long.parseLong(data.orireplynum);
    return item;
  }

  @Override
  public Observable<CommentPage> refresh() {
    return Observable.defer(new NextPageCall(this)).share();
  }

  @Override
  public boolean isRefreshing() {
    return hasMore;
  }

  @Override
  public boolean hasMore() {
    return hasMore;
  }


}
