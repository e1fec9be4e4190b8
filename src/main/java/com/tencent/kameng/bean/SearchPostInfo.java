/*
 * Holds a search-results response for posts. The outer object wraps one SearchPostDataInfo, which
 * carries the list of matched posts, an int count, a seg_list of strings and three string-keyed
 * maps kept alongside the posts. Every type here is a plain field holder: setters store what they
 * are given, and the collection getters hand back the stored reference, so a caller that edits a
 * returned list or map changes this object. Most scalar getters route their value through
 * StringUtil, strings through nullToEmpty and ints through parseIntSafe on the int's own decimal
 * text. Posts_data is a non-static inner class, so each instance is tied to an enclosing
 * SearchPostDataInfo.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;
import com.tencent.kameng.publish.bean.PublishItemInfo;

import java.util.List;
import java.util.Map;

@Keep
public class SearchPostInfo  extends NetResponse {

    /**
     * Null until setData runs; getData applies no default, so callers must check for null before
     * reading the nested fields.
     */
    private SearchPostDataInfo data;


    public SearchPostDataInfo getData() {
        return data;
    }

    public void setData(SearchPostDataInfo data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a SearchPostInfo instance; its own inner
     * Posts_data cannot be.
     */
    @Keep
    public static class SearchPostDataInfo {

        /**
         * The three maps and posts_data are separate collections; nothing in this class relates
         * the map keys to the ids carried by each post. Each getter returns null if its value was
         * never set.
         */
        private Map<String, String> comment_data;
        private Map<String, String> follow_status;
        private Map<String, PublishItemInfo.ImageTo> images_data;
        private List<Posts_data> posts_data;
        private int count;
        private List<String> seg_list;

        public Map<String, String> getComment_data() {
            return comment_data;
        }

        public void setComment_data(Map<String, String> comment_data) {
            this.comment_data = comment_data;
        }

        public Map<String, String> getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(Map<String, String> follow_status) {
            this.follow_status = follow_status;
        }

        public Map<String, PublishItemInfo.ImageTo> getImages_data() {
            return images_data;
        }

        public void setImages_data(Map<String, PublishItemInfo.ImageTo> images_data) {
            this.images_data = images_data;
        }

        public List<Posts_data> getPosts_data() {
            return posts_data;
        }

        public void setPosts_data(List<Posts_data> posts_data) {
            this.posts_data = posts_data;
        }

        /**
         * Converts count to its decimal text and passes that to parseIntSafe. The text is always a
         * well-formed int, for example 12 becomes "12" and -3 becomes "-3", so the input is never
         * malformed.
         */
        public int getCount() {
            return StringUtil.parseIntSafe(count + "");
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<String> getSeg_list() {
            return seg_list;
        }

        public void setSeg_list(List<String> seg_list) {
            this.seg_list = seg_list;
        }


        /**
         * Non-static inner class: every instance keeps a hidden reference to its enclosing
         * SearchPostDataInfo, and outside code can only build one as dataInfo.new Posts_data().
         */
        @Keep
        public class Posts_data {

            private String pid;
            private String content;
            /**
             * image_ids is a flat list of strings and image_tags is a list of string lists; the
             * class stores both as given and keeps no link between them.
             */
            private List<String> image_ids;
            private List<List<String>> image_tags;
            private String tid;

            private String pubtime;
            private int like_count;
            private int like_status;
            private String uin;
            /**
             * user and topic_data are PublishItemInfo types; they are stored and returned by
             * reference, with no null defaulting.
             */
            private PublishItemInfo.itemUsers user;
            /**
             * Both boolean flags default to false when never set, and their getters return the
             * field directly.
             */
            private boolean deny_child_post;
            private boolean deny_comment;
            private String comment_id;
            private int status;
            /**
             * CreateTime and UpdateTime start with a capital letter, unlike the other fields;
             * their setters can assign them without this. because the parameter names differ in
             * case.
             */
            private String CreateTime;
            private String UpdateTime;

            private int post_type;
            private List<PublishItemInfo.Hot_post> hot_post;
            private List<String> hot_post_ids;
            private PublishItemInfo.itemTopic_data topic_data;


            /**
             * Like the other String getters in Posts_data, this wraps the field in nullToEmpty
             * instead of returning it raw.
             */
            public String getPid() {
                return StringUtil.nullToEmpty(pid);
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getContent() {
                return StringUtil.nullToEmpty(content);
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getImage_ids() {
                return image_ids;
            }

            public void setImage_ids(List<String> image_ids) {
                this.image_ids = image_ids;
            }

            public List<List<String>> getImage_tags() {
                return image_tags;
            }

            public void setImage_tags(List<List<String>> image_tags) {
                this.image_tags = image_tags;
            }

            public String getTid() {
                return StringUtil.nullToEmpty(tid);
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public PublishItemInfo.itemTopic_data getTopic_data() {
                return topic_data;
            }

            public void setTopic_data(PublishItemInfo.itemTopic_data topic_data) {
                this.topic_data = topic_data;
            }

            public String getPubtime() {
                return StringUtil.nullToEmpty(pubtime);
            }

            public void setPubtime(String pubtime) {
                this.pubtime = pubtime;
            }

            public int getLike_count() {
                // Uses the same int round trip as getCount: like_count is written as decimal text
                // and parsed back by parseIntSafe.
                return StringUtil.parseIntSafe(like_count + "");
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public int getLike_status() {
                return StringUtil.parseIntSafe(like_status + "");
            }

            public void setLike_status(int like_status) {
                this.like_status = like_status;
            }

            public String getUin() {
                return StringUtil.nullToEmpty(uin);
            }

            public void setUin(String uin) {
                this.uin = uin;
            }

            public PublishItemInfo.itemUsers getUser() {
                return user;
            }

            public void setUser(PublishItemInfo.itemUsers user) {
                this.user = user;
            }

            public boolean isDeny_child_post() {
                return deny_child_post;
            }

            public void setDeny_child_post(boolean deny_child_post) {
                this.deny_child_post = deny_child_post;
            }

            public boolean isDeny_comment() {
                return deny_comment;
            }

            public void setDeny_comment(boolean deny_comment) {
                this.deny_comment = deny_comment;
            }

            public String getComment_id() {
                return StringUtil.nullToEmpty(comment_id);
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public int getStatus() {
                return StringUtil.parseIntSafe(status + "");
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateTime() {
                return StringUtil.nullToEmpty(CreateTime);
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }

            public String getUpdateTime() {
                return StringUtil.nullToEmpty(UpdateTime);
            }

            public void setUpdateTime(String updateTime) {
                UpdateTime = updateTime;
            }

            public int getPost_type() {
                return StringUtil.parseIntSafe(post_type + "");
            }

            public void setPost_type(int post_type) {
                this.post_type = post_type;
            }

            public List<PublishItemInfo.Hot_post> getHot_post() {
                return hot_post;
            }

            public void setHot_post(List<PublishItemInfo.Hot_post> hot_post) {
                this.hot_post = hot_post;
            }

            public List<String> getHot_post_ids() {
                return hot_post_ids;
            }

            public void setHot_post_ids(List<String> hot_post_ids) {
                this.hot_post_ids = hot_post_ids;
            }
        }
    }
}
