/*
 * Records a matched emoji name with the start and end offsets of the match. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.tencent.kameng.comment.emoji.model;

import android.support.annotation.Keep;

@Keep
public class EmojiMatchItem {
    public int end;
    public String matchName;
    public int start;

    public EmojiMatchItem(String name, int start, int end) {
        this.matchName = name;
        this.start = start;
        this.end = end;
    }
}
