/*
 * Wraps one mutable String in a public field.
 */
package com.tencent.kameng.holder;

public class TextHolder {

    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
