/*
 * Models a server response, extending NetResponse with one data field that holds a LikeDataInfo.
 * That payload carries a list of Posts plus three maps for the whole response: comment data,
 * follow status and image details keyed by string, so a post's related entries are looked up in
 * these maps rather than stored on the post. Posts keeps its fields private and exposes them
 * through getters that pass text fields through StringUtil.nullToEmpty and int fields through
 * StringUtil.parseIntSafe, while list, object and boolean getters return the stored value
 * directly.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;
import com.tencent.kameng.publish.bean.PublishItemInfo;

import java.util.List;
import java.util.Map;

@Keep
public class LikeInfo extends NetResponse {
    /**
     * data
     */
    private LikeDataInfo data;

    /**
     * Returns the payload as stored; it is null until it has been set.
     */
    public LikeDataInfo getData() {
        return data;
    }

    public void setData(LikeDataInfo data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing LikeInfo.
     */
    @Keep
    public static class LikeDataInfo {
        private List<Posts> posts;

        /**
         * comment_data :评论数据
         */
        private Map<String, String> comment_data;

        /**
         * follow_status :关注状态
         */
        private Map<String, String> follow_status;

        /**
         * 图片信息
         */
        private Map<String, PublishItemInfo.ImageTo> images_data;

        /**
         * Returns the list itself, so changes made through it alter this object's posts; it is
         * null until set.
         */
        public List<Posts> getPosts() {
            return posts;
        }

        public void setPosts(List<Posts> posts) {
            this.posts = posts;
        }

        /**
         * The maps come back as stored, with no copy and no null replacement, unlike the String
         * getters in Posts.
         */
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

        /**
         * Declared without static, so under Java rules each Posts instance is an inner instance
         * tied to an enclosing LikeDataInfo object and must be created through one.
         */
        @Keep
        public class Posts {

            private String pid;

            private String floor;

            private String content;

            private List<String> image_ids;

            private List<List<String>> image_tags;

            private String tid;

            private PublishItemInfo.itemTopic_data topic_data;

            private String pubtime;

            private int like_count;

            private int like_status;

            private String uin;

            /**
             * The only public field in Posts, so it can be read or written without getUser or
             * setUser.
             */
            public PublishItemInfo.itemUsers user;

            /**
             * deny_child_post：是否禁止发布子留言
             */
            private boolean deny_child_post;

            /**
             * deny_comment：是否禁止评论
             */
            private boolean deny_comment;

            private String comment_id;

            /**
             * status：状态
             */
            private int status;

            /**
             * CreateTime：创建时间
             */
            private String CreateTime;

            /**
             * UpdateTime：更新时间
             */
            private String UpdateTime;

            private int post_type;

            /**
             * Passes the stored pid through StringUtil.nullToEmpty before returning it; every
             * String getter in Posts does the same.
             */
            public String getPid() {
                return StringUtil.nullToEmpty(pid);
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getFloor() {
                return StringUtil.nullToEmpty(floor);
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getContent() {
                return StringUtil.nullToEmpty(content);
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * List getters return the stored list as is, so unlike the String getters they can
             * return null.
             */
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

            /**
             * Turns the int into its decimal text and parses it back through
             * StringUtil.parseIntSafe, so 15 becomes "15" before parsing; every int getter in
             * Posts follows this pattern.
             */
            public int getLike_count() {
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

            /**
             * Boolean getters return the field directly; an unset flag reads as false.
             */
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

            /**
             * Assigns without this. because the parameter createTime differs from the field
             * CreateTime only in case.
             */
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

        }


    }
}
