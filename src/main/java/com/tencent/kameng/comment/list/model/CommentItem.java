/*
 * Mutable, serializable model of one comment: author, reply target, location, praise state and a
 * list of loaded replies. replays holds the reply count, which is separate from the replies
 * actually loaded.
 */
package com.tencent.kameng.comment.list.model;

import android.support.annotation.Keep;

import com.tencent.kameng.comment.R;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.widget.recyclerview.TypedItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class CommentItem implements TypedItem, Serializable {


  public Comment.Location location;
  public String content;
  public Comment.UserInfo toUserInfo;
  public Comment.UserInfo userInfo;
  public List<CommentItem> replay = new ArrayList<>();
  public String id;
  public long replays;
  public String target;
  public boolean praised;
  public long time;
  public long praise;
  public String parentId;
  public com.tencent.kameng.comment.model.pojo.Comment.Address[] address;

  @Override
  public int getType() {
    // An empty reply list selects the plain layout, and any loaded reply selects the layout that
    // shows replies.
    return replay.isEmpty() ? R.layout.base_comment_item_layout : R.layout.base_comment_item_with_replay;
  }

  public String getCommentId() {
    return id;
  }
}
