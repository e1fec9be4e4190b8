/*
 * Pairs two strings, trim and num, which the constructor sets once and which are exposed as public
 * fields.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

@Keep
public class TrimInfo {

    public TrimInfo(String trim, String num) {
        this.trim = trim;
        this.num = num;
    }

    public String trim;
    public String num;
}
