/*
 * Process-wide map from comment id to CommentItem, created eagerly. It is backed by a
 * ConcurrentHashMap, so get and put may run on different threads, and a null id throws.
 * CommentSource uses it so one comment id maps to one item object across pages.
 */
package com.tencent.kameng.comment.list.model;

import java.util.concurrent.ConcurrentHashMap;

public class CommentCache {

  private ConcurrentHashMap<String, CommentItem> cache;

  private static CommentCache instance = new CommentCache();

  private CommentCache() {
    cache = new ConcurrentHashMap<>();
  }

  public CommentItem get(String commentId) {
    return cache.get(commentId);
  }

  public void put(String commentId, CommentItem item) {
    cache.put(commentId, item);
  }

  public static CommentCache getInstance() {
    return instance;
  }
}
