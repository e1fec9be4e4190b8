/*
 * Holds the response for post details: postsDetailsInfo extends NetResponse and holds one
 * postsDetailsDataInfo. postsDetailsDataInfo carries the posts_data list of PostsDataBean and
 * string-keyed maps for comment data, follow status and image data. PostsDataBean has nearly the
 * same fields as WorkInfo's Posts, plus hot_post objects and hot_post_ids strings. It is a static
 * nested class, so it can be created without an enclosing instance. Its String getters pass values
 * through StringUtil.nullToEmpty, its int getters round-trip the value through text and
 * StringUtil.parseIntSafe, and other getters return what is stored.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;
import com.tencent.kameng.publish.bean.PublishItemInfo;

import java.util.List;
import java.util.Map;

@Keep
public class postsDetailsInfo extends NetResponse {


    /**
     * Starts as null and getData returns it unchanged, so callers check for null before reaching
     * posts_data or the maps.
     */
    private postsDetailsDataInfo data;

    public postsDetailsDataInfo getData() {
        return data;
    }

    public void setData(postsDetailsDataInfo data) {
        this.data = data;
    }

    @Keep
    public static class postsDetailsDataInfo{

        private Map<String,String> comment_data;
        /**
         * Here follow_status is a map of string to string, whereas WorkInfo.WorkDataInfo keeps a
         * single string, so code reading both responses can't treat the field the same way.
         */
        private Map<String,String> follow_status;
        private Map<String,PublishItemInfo.ImageTo> images_data;
        /**
         * getPosts_data returns this same list reference, so changes made through it alter this
         * object.
         */
        private List<PostsDataBean> posts_data;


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

        public List<PostsDataBean> getPosts_data() {
            return posts_data;
        }

        public void setPosts_data(List<PostsDataBean> posts_data) {
            this.posts_data = posts_data;
        }

        /**
         * Static nested class, so new PostsDataBean() works without an enclosing
         * postsDetailsDataInfo.
         */
        @Keep
        public static class PostsDataBean {
            private String pid;
            private String floor;
            private String content;
            private List<String> image_ids;
            private List<List<String>> image_tags;
            private String tid;
            private PublishItemInfo.itemTopic_data topic_data;
            private String pubtime;
            /**
             * Primitive ints such as this one read as 0 until set, never null.
             */
            private int like_count;
            private int like_status;
            private String uin;
            private PublishItemInfo.itemUsers user;
            private boolean deny_child_post;
            /**
             * This field backs isDeny_commnet and setDeny_commnet; WorkInfo.Posts calls its flag
             * deny_comment, so the accessor names differ between the two beans.
             */
            private boolean deny_commnet;
            private String comment_id;
            private int status;
            private String CreateTime;
            private String UpdateTime;
            private int post_type;
            /**
             * Returned as stored by getHot_post, null if never set.
             */
            private List<PublishItemInfo.Hot_post> hot_post;
            /**
             * Plain id strings, kept apart from the hot_post objects; neither list is checked
             * against the other here.
             */
            private List<String> hot_post_ids;

            public PublishItemInfo.itemTopic_data getTopic_data() {
                return topic_data;
            }

            public void setTopic_data(PublishItemInfo.itemTopic_data topic_data) {
                this.topic_data = topic_data;
            }

            public PublishItemInfo.itemUsers getUser() {
                return user;
            }

            public void setUser(PublishItemInfo.itemUsers user) {
                this.user = user;
            }

            public List<PublishItemInfo.Hot_post> getHot_post() {
                return hot_post;
            }

            public void setHot_post(List<PublishItemInfo.Hot_post> hot_post) {
                this.hot_post = hot_post;
            }

            public String getPid() {
                // Reads the field through StringUtil.nullToEmpty, the same treatment every String
                // getter in this class gives its field.
                return StringUtil.nullToEmpty(this.pid);
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getFloor() {
                return StringUtil.nullToEmpty(this.floor);
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getContent() {
                return StringUtil.nullToEmpty(this.content);
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTid() {
                return StringUtil.nullToEmpty(this.tid);
            }

            public void setTid(String tid) {
                this.tid = tid;
            }


            public String getPubtime() {
                return StringUtil.nullToEmpty(this.pubtime);
            }

            public void setPubtime(String pubtime) {
                this.pubtime = pubtime;
            }

            public int getLike_count() {
                // like_count+"" makes decimal text, e.g. 7 becomes "7", which
                // StringUtil.parseIntSafe reads back; getLike_status, getStatus and getPost_type
                // repeat this.
                return StringUtil.parseIntSafe(like_count+"");
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public int getLike_status() {
                return StringUtil.parseIntSafe(like_status+"");
            }

            public void setLike_status(int like_status) {
                this.like_status = like_status;
            }

            public String getUin() {
                return StringUtil.nullToEmpty(this.uin);
            }

            public void setUin(String uin) {
                this.uin = uin;
            }


            public boolean isDeny_child_post() {
                return deny_child_post;
            }

            public void setDeny_child_post(boolean deny_child_post) {
                this.deny_child_post = deny_child_post;
            }

            public boolean isDeny_commnet() {
                return deny_commnet;
            }

            public void setDeny_commnet(boolean deny_commnet) {
                this.deny_commnet = deny_commnet;
            }

            public String getComment_id() {
                return StringUtil.nullToEmpty(this.comment_id);
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public int getStatus() {
                return StringUtil.parseIntSafe(status+"");
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateTime() {
                return StringUtil.nullToEmpty(this.CreateTime);
            }

            public void setCreateTime(String createTime) {
                // The field CreateTime and the parameter createTime differ in case, so no this.
                // prefix is needed; setUpdateTime works the same way.
                CreateTime = createTime;
            }

            public String getUpdateTime() {
                return StringUtil.nullToEmpty(this.UpdateTime);
            }

            public void setUpdateTime(String updateTime) {
                UpdateTime = updateTime;
            }

            public int getPost_type() {
                return StringUtil.parseIntSafe(post_type+"");
            }

            public void setPost_type(int post_type) {
                this.post_type = post_type;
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

            public List<String> getHot_post_ids() {
                return hot_post_ids;
            }

            public void setHot_post_ids(List<String> hot_post_ids) {
                this.hot_post_ids = hot_post_ids;
            }
        }
    }
}
