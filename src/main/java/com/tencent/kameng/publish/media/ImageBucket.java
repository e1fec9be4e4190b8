/*
 * Holds one image folder with its cover path and its images in the order they were added. Two
 * buckets are equal only when both ids are non-empty and the ids and names both match.
 */
package com.tencent.kameng.publish.media;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageBucket extends BucketInfo {
    private String coverPath;       // 封面图片地址
    private List<MediaItem> images = new ArrayList<>();

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void addImage(MediaItem imageInfo) {
        images.add(imageInfo);
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is always equal, even when its id is empty.
        if (this == obj) {
            return true;
        }
        if (obj instanceof ImageBucket) {
            ImageBucket other = (ImageBucket) obj;
            boolean selfLegal = !TextUtils.isEmpty(getBucketId());
            boolean otherLegal = !TextUtils.isEmpty(other.getBucketId());
            // If either id is empty, the result is false, so such buckets match nothing but
            // themselves. TextUtils.equals treats two null names as equal.
            if(selfLegal && otherLegal) {
                boolean idEqual = TextUtils.equals(getBucketId(), other.getBucketId());
                return idEqual && TextUtils.equals(getBucketName(), other.getBucketName());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 视为同一个目录的判断条件其中id相同
        int result = 0;
        if (TextUtils.isEmpty(getBucketId())) {
            if (!TextUtils.isEmpty(getBucketName())) {
                result = getBucketName().hashCode();
            }
        } else {
            // Equal buckets share id and name, so this id/name mix gives them the same hash.
            result = getBucketId().hashCode();
            if (!TextUtils.isEmpty(getBucketName())) {
                result = 31 * result + getBucketName().hashCode();
            }
        }
        return result;
    }
}
