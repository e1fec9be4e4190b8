/*
 * Holds an image upload reply: a string code and message, plus a data object holding the original
 * image and image id strings.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

@Keep
public class UploadImageInfo {

    @Keep
    public class dataBean {

        public String origin_image;

        public String image_id;

    }

    public String code;

    public String message;

    public dataBean data;
}
