/*
 * Mutable static grid settings: rows and columns per emoji page, plus an emoji size.
 */
package com.tencent.kameng.comment.emoji.input;

public class EmojiLayoutConfig {
    public static int EMOJI_SIZE = 80;
    public static int ROW_COUNT = 3;
    public static int COLUMN_COUNT = 6;

    public EmojiLayoutConfig() {
    }
}
