/*
 * Holds the server's reply to a publish request: data carries the created post and a string-keyed
 * map of image details. The String getters of PostBean pass their field through
 * StringParseUtils.nullToEmpty, while list, map, object, number and boolean getters return the
 * field unchanged, so those may be null. There are no setters, so these objects are only read once
 * the response is built.
 */
package com.tencent.kameng.publish.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.publish.image.StringParseUtils;

import java.util.List;
import java.util.Map;

/**
 * 发布作品/挑战的结果：新作品及其图片信息
 */
@Keep
public class PublishInfo extends NetResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Keep
    public static class DataBean {
        private PostBean post;
        private Map<String, PublishItemInfo.ImageTo> images_data;  //图片信息

        public PostBean getPost() {
            return post;
        }

        public Map<String, PublishItemInfo.ImageTo> getImages_data() {
            return images_data;
        }
    }

    @Keep
    public static class PostBean {
        private String pid;
        private String content;
        /**
         * image_tags holds one list of strings per entry; nothing in this class ties its entries
         * to image_ids by index.
         */
        private List<String> image_ids;
        private List<List<String>> image_tags;
        private String tid;
        private PublishItemInfo.itemTopic_data topic_data;
        private String pubtime;
        /**
         * Primitive fields start at 0 or false, so a value the response leaves out reads the same
         * as a real zero or false.
         */
        private int like_count;
        private int like_status;
        private String uin;
        private PublishItemInfo.itemUsers user;
        private boolean deny_child_post;
        private boolean deny_comment;
        private String comment_id;
        private int status;
        private int post_type;

        public String getPid() {
            return StringParseUtils.nullToEmpty(pid);
        }

        public String getContent() {
            return StringParseUtils.nullToEmpty(content);
        }

        public List<String> getImage_ids() {
            return image_ids;
        }

        public List<List<String>> getImage_tags() {
            return image_tags;
        }

        public String getTid() {
            return StringParseUtils.nullToEmpty(tid);
        }

        public PublishItemInfo.itemTopic_data getTopic_data() {
            return topic_data;
        }

        public String getPubtime() {
            return StringParseUtils.nullToEmpty(pubtime);
        }

        public int getLike_count() {
            return like_count;
        }

        public int getLike_status() {
            return like_status;
        }

        public String getUin() {
            return StringParseUtils.nullToEmpty(uin);
        }

        public PublishItemInfo.itemUsers getUser() {
            return user;
        }

        public boolean isDeny_child_post() {
            return deny_child_post;
        }

        public boolean isDeny_comment() {
            return deny_comment;
        }

        public String getComment_id() {
            return StringParseUtils.nullToEmpty(comment_id);
        }

        public int getStatus() {
            return status;
        }

        public int getPost_type() {
            return post_type;
        }
    }
}
