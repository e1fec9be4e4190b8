/*
 * Describes one entry of the home recommendation list: post text, images and their tags, topic and
 * user objects, like and comment state, hot posts, follow status and image details. Entries are
 * built through one of two public constructors that differ only in whether senderinfo is set, and
 * all data fields are public, so callers may also write them directly. A separate lazily created
 * shared instance is available through getInstance, built by a private constructor that leaves
 * every field at its default. Serializable lets entries be written out through Java serialization.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.kameng.publish.bean.PublishItemInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 主页推荐列表项
 */
@Keep
public class ItemHomeRecomendInfo implements Serializable{

    /**
     * Shared instance for getInstance; volatile so that once one thread publishes it, other
     * threads reading it outside the lock see the fully constructed object.
     */
    private static volatile ItemHomeRecomendInfo instance = null;
    /**
     * pid
     */
    public String pid;

    /**
     * floor：位置
     */
    public String floor;

    /**
     * content：内容
     */
    public String content;

    /**
     * image_ids：图片留言ids
     */
    public List<String> image_ids;

    /**
     * imageTag：图片留言信息
     */
    public List<List<String>> image_tags;

    public String tid;

    public PublishItemInfo.itemTopic_data topic_data;

    public String pubtime;

    public int like_count;

    public int like_status;

    public String uin;

    public PublishItemInfo.itemUsers user;

    public boolean deny_child_post;

    public boolean deny_commnet;

    public String comment_id;

    /**
     * status：状态
     */
    public int status;

    /**
     * post_type：post类型
     */
    public int post_type;

    /**
     * hot_post holds full hot-post objects while hot_post_ids carries ids as strings; the two are
     * set independently and nothing here keeps them in step.
     */
    public List<PublishItemInfo.Hot_post> hot_post;

    public List<String> hot_post_ids;

    public String word_color;

    public List<String> seg_list;

    public Map<String, String> follow_status;

    public Map<String, PublishItemInfo.ImageTo> images_data;

    /**
     * comment_data : 评论数据
     */
    public Map<String ,String> comment_data;

    /**
     * po, 默认为0
     */
    public int po;

    /**
     * senderinfo
     */
    public GetFabulousInfo.GetFabulousDataInfo.NotifiesBean.SenderinfoBean senderinfo;

    /**
     * Used only by getInstance; leaves every field null, zero or false.
     */
    private ItemHomeRecomendInfo() {

    }

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each creating one.
     * Every call returns the same object, so any field a caller writes on it is seen by every
     * other caller.
     */
    public static ItemHomeRecomendInfo getInstance() {
        if (instance == null) {
            synchronized (ItemHomeRecomendInfo.class) {
                if (instance == null) {
                    instance = new ItemHomeRecomendInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Sets every field except senderinfo, which stays null; collections and nested objects are
     * stored by reference, not copied.
     */
    public ItemHomeRecomendInfo(String pid, String floor, String content, List<String> image_ids,
                                List<List<String>> image_tags, String tid, PublishItemInfo.itemTopic_data topic_data,
                                String pubtime, int like_count, int like_status, String uin,
                                PublishItemInfo.itemUsers user, boolean deny_child_post, boolean deny_commnet,
                                String comment_id, int status, int post_type, List<PublishItemInfo.Hot_post> hot_post,
                                List<String> hot_post_ids, String word_color, List<String> seg_list,
                                Map<String, String> follow_status, Map<String, PublishItemInfo.ImageTo> images_data,
                                Map<String ,String> comment_data, int po) {
        this.pid = pid;
        this.floor = floor;
        this.content = content;
        this.image_ids = image_ids;
        this.image_tags = image_tags;
        this.tid = tid;
        this.topic_data = topic_data;
        this.pubtime = pubtime;
        this.like_count = like_count;
        this.like_status = like_status;
        this.uin = uin;
        this.user = user;
        this.deny_child_post = deny_child_post;
        this.deny_commnet = deny_commnet;
        this.comment_id = comment_id;
        this.status = status;
        this.post_type = post_type;
        this.hot_post = hot_post;
        this.hot_post_ids = hot_post_ids;
        this.word_color = word_color;
        this.seg_list = seg_list;
        this.follow_status = follow_status;
        this.images_data = images_data;
        this.comment_data = comment_data;
        this.po = po;
    }

    /**
     * Same assignments as the constructor above plus senderinfo; with the other constructor
     * senderinfo stays null.
     */
    public ItemHomeRecomendInfo(String pid, String floor, String content, List<String> image_ids,
                                List<List<String>> image_tags, String tid, PublishItemInfo.itemTopic_data topic_data,
                                String pubtime, int like_count, int like_status, String uin,
                                PublishItemInfo.itemUsers user, boolean deny_child_post, boolean deny_commnet,
                                String comment_id, int status, int post_type, List<PublishItemInfo.Hot_post> hot_post,
                                List<String> hot_post_ids, String word_color, List<String> seg_list,
                                Map<String, String> follow_status, Map<String, PublishItemInfo.ImageTo> images_data,
                                Map<String ,String> comment_data, int po, GetFabulousInfo.GetFabulousDataInfo.NotifiesBean.SenderinfoBean senderinfo) {
        this.pid = pid;
        this.floor = floor;
        this.content = content;
        this.image_ids = image_ids;
        this.image_tags = image_tags;
        this.tid = tid;
        this.topic_data = topic_data;
        this.pubtime = pubtime;
        this.like_count = like_count;
        this.like_status = like_status;
        this.uin = uin;
        this.user = user;
        this.deny_child_post = deny_child_post;
        this.deny_commnet = deny_commnet;
        this.comment_id = comment_id;
        this.status = status;
        this.post_type = post_type;
        this.hot_post = hot_post;
        this.hot_post_ids = hot_post_ids;
        this.word_color = word_color;
        this.seg_list = seg_list;
        this.follow_status = follow_status;
        this.images_data = images_data;
        this.comment_data = comment_data;
        this.po = po;
        this.senderinfo = senderinfo;
    }


}
