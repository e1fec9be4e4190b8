/*
 * Applies a grid click, already turned into a cursor, to the EditText bound on the enclosing input
 * view. An emoji cursor inserts the item's text at the caret and may cover it with a span the item
 * supplies. A delete cursor removes a whole spanned emoji ending at the caret, or else one
 * character. Type 2 fires the send editor action. The EditText is read on every call, so bind must
 * run before the first click.
 */
package com.tencent.kameng.comment.emoji.input;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.view.inputmethod.EditorInfo;

import com.tencent.kameng.comment.emoji.input.cursor.EmojiCursor;
import com.tencent.kameng.comment.emoji.model.EmojiItem;

class EmojiClickHandler implements io.reactivex.functions.Consumer<EmojiCursor> {

    final EmojiInputContent.EmojiPagerAdapter pagerAdapter;

    EmojiClickHandler(EmojiInputContent.EmojiPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void accept(EmojiCursor cursor) {
        if (cursor.type == EmojiCursor.TYPE_EMOJI) {
            Editable editable = pagerAdapter.outer.editText.getText();
            int select =
                    pagerAdapter.outer.editText.getSelectionStart();
            EmojiItem item = cursor.item;
            // The text goes in at the selection start; any selected text stays in place rather
            // than being replaced.
            editable.insert(select, item.getText());
            // With select 4 and a 3-char text, end is 7: the span covers 4..7 and the caret moves
            // to 7.
            int end = select + item.getText().length();
            CharacterStyle span = item.createPresent();
            if (span != null) {
                // EXCLUSIVE_EXCLUSIVE keeps text typed right next to the emoji out of its span.
                editable.setSpan(span, select, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            pagerAdapter.outer.editText.setSelection(end);
        } else if (cursor.type == EmojiCursor.TYPE_DELETE) {
            // Deletion works from the selection end, whereas insertion uses the start.
            int select =
                    pagerAdapter.outer.editText.getSelectionEnd();
            if (select > 0) {
                boolean deleteAll = false;
                Editable editable = pagerAdapter.outer.editText.getEditableText();
                if (editable != null) {
                    CharacterStyle[] spans = editable.getSpans(0, editable.length(),
                            CharacterStyle.class);
                    for (CharacterStyle span : spans) {
                        int start = editable.getSpanStart(span);
                        int end = editable.getSpanEnd(span);
                        // Only a span ending exactly at the caret matches: with the caret at 7, a
                        // span over 4..7 removes all three chars at once.
                        if (end == select && start >= 0) {
                            // 位与删除时的位置相同，说明选中末尾字符要删除
                            pagerAdapter.outer.editText.getText()
                                    .delete(start, end);
                            pagerAdapter.outer.editText.getText()
                                    .removeSpan(span);
                            // 标识删除所有的span和字符
                            deleteAll = true;
                            break;
                        }
                    }
                }

                // 不是删除span，则执行默认的删除操作
                if (!deleteAll) {
                    // No span ended at the caret, so only the one character before it is removed.
                    pagerAdapter.outer.editText.getText()
                            .delete(select - 1, select);
                }
            }
        } else if (cursor.type == 2) { // 发送
            pagerAdapter.outer.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        }
    }
}
