/*
 * Loads each emoji once from the "emoji" asset, one per line, and keeps them in a map keyed by the
 * item's key. init creates the singleton only on its first call, and getInstance returns null
 * until then.
 */
package com.tencent.kameng.comment.emoji.model;

import android.content.Context;

import okio.BufferedSource;
import okio.Okio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 表情的管理类
 * <p>
 * 1. 加载本地的所有表情，然后管理。
 */
public class EmojiManager {

  private static EmojiManager instance;

  public static void init(final Context context) {
    if (instance == null) {
      instance = new EmojiManager(context);
    }
  }

  private HashMap<String, EmojiItem> emojiMap;

  private EmojiManager(Context context) {
    emojiMap = new HashMap<>();
    loadEmojis(context);
  }

  /**
   * 加载所有的emoji到内存之中
   */
  private void loadEmojis(Context context) {
    try {
      BufferedSource s = Okio.buffer(Okio.source(context.getAssets().open("emoji")));
      while (!s.exhausted()) {
        String emojiTxt = s.readUtf8Line();
        // Each line becomes a SysEmojiItem whose key is the line itself, so repeated lines
        // collapse into one entry. On an IOException the stack trace is printed and whatever was
        // read before the failure stays loaded.
        EmojiItem item = new SysEmojiItem(emojiTxt);
        emojiMap.put(item.getKey(), item);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static EmojiManager getInstance() {
    return instance;
  }

  /**
   * 返回所有表情的copy
   */
  public List<EmojiItem> getEmojis() {
    // Returns a new list on each call, so callers may change it. Its order follows HashMap
    // iteration, not the order of lines in the asset.
    List<EmojiItem> emojiItems = new ArrayList<>();
    emojiItems.addAll(emojiMap.values());
    return emojiItems;
  }
}
