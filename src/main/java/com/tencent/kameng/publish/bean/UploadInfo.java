/*
 * Reply to an image upload; data holds the image id the server assigned, read as a string through
 * StringParseUtils.nullToEmpty, while data itself is returned as parsed.
 */
package com.tencent.kameng.publish.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.publish.image.StringParseUtils;

/**
 * 图片上传结果
 */
@Keep
public class UploadInfo extends NetResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Keep
    public static class DataBean {
        private String image_id;  //图片ID

        public String getImage_id() {
            return StringParseUtils.nullToEmpty(image_id);
        }
    }
}
