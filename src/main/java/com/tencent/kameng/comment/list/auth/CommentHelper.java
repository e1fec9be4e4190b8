/*
 * Plain holder for the state of a comment being written: its view type, publish response, user
 * info and ids. It also defines constants for the normal, reply and hot types.
 */
package com.tencent.kameng.comment.list.auth;

import com.tencent.kameng.comment.model.pojo.Comment;

public class CommentHelper {

  public int viewType;
  public Comment.KamengPublish publish;
  public Comment.UserInfo userInfo;
  public String commentId;
  public String parentId;

  public static int TYPE_NORMAL = 0;
  public static int TYPE_REPLY = 1;
  public static int TYPE_HOT = 2;
}
