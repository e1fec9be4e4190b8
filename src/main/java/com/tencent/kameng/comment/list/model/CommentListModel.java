/*
 * List model for comments that layers locally made comments over server pages. insertComment puts
 * a new top-level comment at the head and remembers it in localComments, or adds a reply under its
 * parent. After each refresh or loadMore, a merger keeps remembered comments in the list until the
 * server returns an item with the same id. Emissions arrive on the Android main thread and are
 * shared between subscribers.
 */
package com.tencent.kameng.comment.list.model;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;

import com.tencent.kameng.comment.list.CommentListUtils;
import com.tencent.kameng.widget.recyclerview.BaseListAdapter;
import com.tencent.kameng.widget.recyclerview.PagedSource;

import java.util.LinkedHashMap;
import java.util.List;

public class CommentListModel extends BaseListAdapter<CommentItem, CommentPage> {

  /**
   * Local top-level comments keyed by comment id, in insertion order, so re-appended comments keep
   * the order they were posted in.
   */
  LinkedHashMap<String, CommentItem> localComments = new LinkedHashMap<>();


  public CommentListModel(PagedSource<CommentPage> source) {
    super(source, BaseListAdapter.UpdateMode.APPEND);
  }


  /**
   * 将一个模拟的item数据插入到头部
   *
   * @param parentId     为空时放在集合最前端，否则添加到对应评论的回复末尾
   */
  public int insertComment(CommentItem simulateItem, String parentId) {
    // Only top-level items are searched, so a parentId naming a reply returns -1 and nothing is
    // inserted. On a match the reply is appended or replaced and the parent's index is returned;
    // the count grows only on an append.
    if (!TextUtils.isEmpty(parentId)) {
      int count = getItems().size();
      for (int i = 0; i < count; i++) {
        CommentItem item = getItem(i);
        if (TextUtils.equals(item.id, parentId)) {
          CommentListUtils.addOrReplaceReply(item, simulateItem, true);
          return i;
        }
      }
      return -1;
    } else {
      localComments.put(simulateItem.getCommentId(), simulateItem);
      getItems().add(0, simulateItem);
      return 0;
    }
  }

  @Override
  public Observable<CommentPage> refresh() {
    // The merger runs before the switch to the main thread, and share lets several subscribers use
    // one request.
    return super.refresh().doOnNext(new BeforeLoadMerger(this)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).share();
  }

  @Override
  protected List<CommentItem> parseItems(CommentPage page) {
    // Only page.comments become list items; hot and top comments are not added.
    return page.comments;
  }

  @Override
  public Observable<CommentPage> loadMore() {
    return super.loadMore().doOnNext(new AfterLoadMerger(this)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).share();
  }

  /**
   * 进行评论的点赞
   */
  public int praiseComment(Context context, String commentId) {
    // Returns the index of the toggled item, or -1 when no top-level item has that id. Replies are
    // not searched.
    List<CommentItem> items = getItems();
    int index = -1;
    for (CommentItem item : items) {
      index++;
      if (TextUtils.equals(commentId, item.id)) {
        CommentListUtils.togglePraise(context, item);
        return index;
      }
    }
    return -1;

  }
}
