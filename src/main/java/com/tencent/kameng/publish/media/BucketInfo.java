/*
 * Holds a media folder's id and display name. The bucket subclasses compare on these two fields to
 * group rows.
 */
package com.tencent.kameng.publish.media;

import java.io.Serializable;

public class BucketInfo implements Serializable {
    private String bucketId;        // 目录id
    private String bucketName;      // 目录名称

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
