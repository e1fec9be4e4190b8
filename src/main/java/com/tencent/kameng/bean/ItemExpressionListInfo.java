/*
 * Holds one expression-list item as plain public fields: text content, tag strings, image ids in
 * both string and list form, per-image tag lists, topic and like counters, and an image-detail map
 * keyed by string. It is filled through its all-argument constructor or by direct field writes,
 * and it implements Serializable so a whole item can be written out through Java serialization.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.kameng.publish.bean.PublishItemInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class ItemExpressionListInfo implements Serializable {

    /**
     * id
     */
    public String id;

    /**
     * eid
     */
    public String eid;

    /**
     * content
     */
    public String content;

    /**
     * tags
     */
    public String tags;

    /**
     * image_ids_str
     */
    public String image_ids_str;

    /**
     * image_tags_str
     */
    public String image_tags_str;

    /**
     * tid
     */
    public int tid;

    /**
     * topic_encode_id
     */
    public String topic_encode_id;

    /**
     * pubtime
     */
    public String pubtime;

    /**
     * like_count
     */
    public int like_count;

    /**
     * hot
     */
    public int hot;

    /**
     * like_status
     */
    public int like_status;

    /**
     * uin
     */
    public String uin;

    /**
     * status
     */
    public int status;

    /**
     * image_ids
     */
    public List<String> image_ids;

    /**
     * image_tags 每张图的所有tag
     */
    public List<List<Integer>> image_tags;

    /**
     * images_data
     */
    public Map<String, PublishItemInfo.ImageTo> images_data;

    /**
     * Copies every argument into the field of the same name with no checks; the lists and the map
     * are stored by reference, not copied, so later changes to them show through this object.
     */
    public ItemExpressionListInfo(String id, String eid, String content, String tags, String image_ids_str, String image_tags_str, int tid, String topic_encode_id, String pubtime, int like_count, int hot, int like_status, String uin, int status, List<String> image_ids, List<List<Integer>> image_tags, Map<String, PublishItemInfo.ImageTo> images_data) {
        this.id = id;
        this.eid = eid;
        this.content = content;
        this.tags = tags;
        this.image_ids_str = image_ids_str;
        this.image_tags_str = image_tags_str;
        this.tid = tid;
        this.topic_encode_id = topic_encode_id;
        this.pubtime = pubtime;
        this.like_count = like_count;
        this.hot = hot;
        this.like_status = like_status;
        this.uin = uin;
        this.status = status;
        this.image_ids = image_ids;
        this.image_tags = image_tags;
        this.images_data = images_data;
    }
}
