/*
 * Holds one video folder and its videos in the order they were added. Two buckets are equal only
 * when both ids are non-empty and the ids and names both match.
 */
package com.tencent.kameng.publish.media;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoBucket extends BucketInfo {
    private List<MediaItem> videos = new ArrayList<>();

    public void addVideo(MediaItem video) {
        videos.add(video);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another VideoBucket can match. When either id is empty, the result is false unless
        // the two are the same instance.
        if (obj instanceof VideoBucket) {
            VideoBucket other = (VideoBucket) obj;
            boolean selfLegal = !TextUtils.isEmpty(getBucketId());
            boolean otherLegal = !TextUtils.isEmpty(other.getBucketId());
            if(selfLegal && otherLegal) {
                boolean idEqual = TextUtils.equals(getBucketId(), other.getBucketId());
                // TextUtils.equals treats two null names as equal.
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
            // Equal buckets share id and name, so they always get the same hash.
            result = getBucketId().hashCode();
            if (!TextUtils.isEmpty(getBucketName())) {
                result = 31 * result + getBucketName().hashCode();
            }
        }
        return result;
    }
}
