/*
 * Holds one image's path, name, a long time value and a type string as public fields, all set by
 * the constructor with nothing checked.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

@Keep
public class ImageItem {

    public String path;
    public String name;
    public long time;
    public String image_type;

    public ImageItem(String path, String name, long time, String image_type) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.image_type = image_type;
    }
}
