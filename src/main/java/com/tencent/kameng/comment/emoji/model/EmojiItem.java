/*
 * Contract for one emoji: a lookup key, its text, a CharacterStyle to present it in text, and an
 * optional preview bitmap.
 */
package com.tencent.kameng.comment.emoji.model;

import android.graphics.Bitmap;
import android.text.style.CharacterStyle;

import com.tencent.kameng.widget.recyclerview.TypedItem;

/**
 * emoji
 *
 */

public interface EmojiItem<T extends CharacterStyle, V extends Bitmap> extends TypedItem {

  String getKey();

  String getText();

  T createPresent();

  V getPreview();
}
