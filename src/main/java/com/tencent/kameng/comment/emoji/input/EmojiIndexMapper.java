package com.tencent.kameng.comment.emoji.input;

import b.a.d.f;

import com.tencent.kameng.comment.emoji.input.cursor.EmojiCursor;

class EmojiIndexMapper implements f<com.a.a.c.a_2, EmojiCursor> {
    final EmojiPage page;

    EmojiIndexMapper(EmojiPage page) {
        this.page = page;
    }

    @Override
    public EmojiCursor a(final com.a.a.c.a_2 clickEvent) {
        int index = clickEvent.c();
        EmojiCursor emojiCursor;
        if (index < page.emojis.size()) { // 普通emoji
            emojiCursor = new EmojiCursor();
            emojiCursor.item = page.emojis.get(index);
            emojiCursor.type = EmojiCursor.TYPE_EMOJI;
        } else if (index == page.emojis.size()) { // 删除
            emojiCursor = new EmojiCursor();
            emojiCursor.item = null;
            emojiCursor.type = EmojiCursor.TYPE_DELETE;
        } else if (index == page.emojis.size() + 1) { // 发送
            emojiCursor = new EmojiCursor();
            emojiCursor.item = null;
            emojiCursor.type = 2;
        } else {
            emojiCursor = new EmojiCursor();
        }
        return emojiCursor;
    }

}
