/*
 * Plain mutable holder that pairs an EmojiItem with its position and a type, either TYPE_EMOJI or
 * TYPE_DELETE.
 */
package com.tencent.kameng.comment.emoji.input.cursor;

import com.tencent.kameng.comment.emoji.model.EmojiItem;

/**
 * 1. 一个cursor可以表型两种数据，分别是 emoji 或者 delete
 * <p>2。当type为emoji时，观察emopji项
 * <p>3。当type为delete时，观察删除项
 */
public class EmojiCursor {

  public static int TYPE_EMOJI = 0;
  public static int TYPE_DELETE = 1;

  public  EmojiItem item;
  public  int position;
  public  int type;


}
