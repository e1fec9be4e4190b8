/*
 * Holds the video query result: the buckets, the flat video list and the inherited total size. The
 * lists are stored by reference.
 */
package com.tencent.kameng.publish.media;

import java.util.List;

/**
 * 记录视频检索结果
 */

public class VideoResult extends SizedItem {

    private List<VideoBucket> buckets;   // 视频目录列表
    private List<MediaItem> videos;       // 视频列表

    /**
     * The no-argument form leaves both lists null and totalSize 0.
     */
    public VideoResult() {
    }

    public VideoResult(List<VideoBucket> buckets, List<MediaItem> videos, long size) {
        super(size);
        this.buckets = buckets;
        this.videos = videos;
    }

    public List<MediaItem> getVideos() {
        return videos;
    }
}
