/*
 * Emoji drawn as plain text: the same string serves as key and as display text, and there is no
 * preview bitmap.
 */
package com.tencent.kameng.comment.emoji.model;

import android.graphics.Bitmap;
import android.support.annotation.Keep;
import android.text.style.CharacterStyle;

import com.tencent.kameng.comment.R;
import com.tencent.kameng.comment.emoji.span.EmptyCharacterStyle;

/**
 * 系统emoji
 */
@Keep
public class SysEmojiItem implements EmojiItem {

  private final String text;

  public SysEmojiItem(String text) {
    this.text = text;
  }

  @Override
  public String getKey() {
    return text;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public CharacterStyle createPresent() {
    // Returns a new EmptyCharacterStyle on each call, so each span placed in text gets its own
    // instance.
    return new EmptyCharacterStyle();
  }

  @Override
  public Bitmap getPreview() {
    // A null preview makes EmojiAdapter show this item as a TextView rather than an image.
    return null;
  }

  @Override
  public int getType() {
    return R.id.emoji;
  }
}
