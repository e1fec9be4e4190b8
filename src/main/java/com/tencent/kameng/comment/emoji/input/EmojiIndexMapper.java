/*
 * Turns a grid click position into an EmojiCursor using the page's cell order: emoji cells first,
 * then one delete cell, then one send cell.
 */
package com.tencent.kameng.comment.emoji.input;

import io.reactivex.functions.Function;

import com.tencent.kameng.comment.emoji.input.cursor.EmojiCursor;

class EmojiIndexMapper implements Function<com.jakewharton.rxbinding2.widget.AdapterViewItemClickEvent, EmojiCursor> {
    final EmojiPage page;

    EmojiIndexMapper(EmojiPage page) {
        this.page = page;
    }

    @Override
    public EmojiCursor apply(final com.jakewharton.rxbinding2.widget.AdapterViewItemClickEvent clickEvent) {
        int index = clickEvent.position();
        EmojiCursor emojiCursor;
        // With 17 emojis, positions 0 to 16 are emojis, 17 is delete and 18 is send.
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
            // Any other position gets a cursor with EmojiCursor's default type and item.
            emojiCursor = new EmojiCursor();
        }
        return emojiCursor;
    }

}
