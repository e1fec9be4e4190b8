/*
 * A character style whose draw-state update does nothing, so text under it keeps its normal look
 * while still carrying a span.
 */
package com.tencent.kameng.comment.emoji.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 把一个span设为一个空的span;
 */

public class EmptyCharacterStyle extends CharacterStyle {
    @Override
    public void updateDrawState(TextPaint textPaint) {

    }
}
