/*
 * Pairs two boxed Integer values, name and img, in public fields set by its constructor.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

@Keep
public class DialogShareInfo {

    public Integer name;
    public Integer img;

    public DialogShareInfo(Integer name, Integer img) {
        this.name = name;
        this.img = img;
    }
}
