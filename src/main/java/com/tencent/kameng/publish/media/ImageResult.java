/*
 * Holds the image query result: the buckets, the flat image list and the inherited total size. The
 * lists are stored by reference, not copied.
 */
package com.tencent.kameng.publish.media;

import java.util.List;

/**
 * 记录图片检索的结果
 */

public class ImageResult extends SizedItem{

    private List<ImageBucket> buckets;      // 图片所属的目录
    private List<MediaItem> images;          // 图片列表

    public ImageResult() {

    }

    /**
     * totalSize stays at SizedItem's default of 0 here.
     */
    public ImageResult(List<ImageBucket> buckets, List<MediaItem> images) {
        this.buckets = buckets;
        this.images = images;
    }

    public ImageResult(List<ImageBucket> buckets, List<MediaItem> images, long size) {
        super(size);
        this.buckets = buckets;
        this.images = images;
    }

    public List<MediaItem> getImages() {
        return images;
    }
}
