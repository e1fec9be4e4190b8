package com.tencent.kameng.comment.list.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个页面中的所有的comment数据
 */
public class CommentPage {
  /**
   * 热门评论
   */
  public List<CommentItem> hotComments = new ArrayList<>();
  /**
   * 普通评论
   */
  public List<CommentItem> comments = new ArrayList<>();
  /**
   * 顶部评论
   */
  public CommentItem topComment;
  /**
   * 评论总数
   */
  public long total = 0;

  /**
   * 是否存在下一页
   */
  public boolean hasMore = false;
}
