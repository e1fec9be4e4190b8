/*
 * Serializable data holders for a published item: images with size and tags, topics with their
 * creator and hot posts, and users. The outer class has no state of its own. It only hosts four
 * non-static inner classes, so every ImageTo, itemTopic_data, itemUsers or Hot_post is created
 * through an enclosing PublishItemInfo, and every itemUsersBean through an itemTopic_data. Topics
 * link to a Hot_post list and to an itemUsersBean, while each Hot_post links to an itemUsers.
 * String getters pass fields through StringParseUtils.nullToEmpty, int getters round-trip through
 * a decimal string into a StringParseUtils parser, and list and object getters return the stored
 * reference.
 */
package com.tencent.kameng.publish.bean;

import android.support.annotation.Keep;

import com.tencent.kameng.publish.image.StringParseUtils;

import java.io.Serializable;
import java.util.List;

@Keep
public class PublishItemInfo implements Serializable {


    /**
     * Image entry. Java serialization of an ImageTo also writes its enclosing PublishItemInfo,
     * which works because the outer class is Serializable too.
     */
    @Keep
    public class ImageTo implements Serializable {
        private String image_id;  //图片ID
        private int width; //图片宽度
        private int height;  //图片高度
        private List<String> tags;  //图片标签列表
        private String md5_sharpp;

        public String getImage_id() {
            return StringParseUtils.nullToEmpty(image_id);
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }

        /**
         * The int is turned into its decimal text, e.g. 720 becomes "720" and -1 becomes "-1", so
         * parseIntOrZero always receives a valid integer literal rather than null or free text.
         */
        public int getWidth() {
            return StringParseUtils.parseIntOrZero("" + width);
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * Same round trip as getWidth, but the text goes to parseIntOrOne instead of
         * parseIntOrZero, so width and height go through different fallback helpers.
         */
        public int getHeight() {
            return StringParseUtils.parseIntOrOne("" + height);
        }

        public void setHeight(int height) {
            this.height = height;
        }

        /**
         * Returns the stored list itself, not a copy. It is null until setTags runs, and edits
         * made by the caller change this object.
         */
        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getMd5_sharpp() {
            return StringParseUtils.nullToEmpty(md5_sharpp);
        }

        public void setMd5_sharpp(String md5_sharpp) {
            this.md5_sharpp = md5_sharpp;
        }
    }


    /**
     * Topic record. Counts, hot and pubtime are kept as strings, so their getters only pass them
     * through nullToEmpty and never parse them as numbers.
     */
    @Keep
    public class itemTopic_data implements Serializable {
        private String topic_id;
        private String topic_name;
        private String content;
        private String cover_image_id; //话题背景图
        private String pubtime;
        private String post_count;
        private String follow_count;
        private String uin;
        /**
         * Topic creator, held as the nested itemUsersBean, a different type from the itemUsers
         * held by Hot_post. getUser returns it as stored, so it may be null.
         */
        private itemTopic_data.itemUsersBean user;
        private String verify;
        private String like_count;
        private String hot;

        public String getLike_count() {
            return StringParseUtils.nullToEmpty(like_count);
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public String getHot() {
            return StringParseUtils.nullToEmpty(hot);
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getTopic_name() {
            return StringParseUtils.nullToEmpty(topic_name);
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public String getTopic_id() {
            return StringParseUtils.nullToEmpty(topic_id);
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getContent() {
            return StringParseUtils.nullToEmpty(content);
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover_image_id() {
            return StringParseUtils.nullToEmpty(cover_image_id);
        }

        public void setCover_image_id(String cover_image_id) {
            this.cover_image_id = cover_image_id;
        }

        public String getPubtime() {
            return StringParseUtils.nullToEmpty(pubtime);
        }

        public void setPubtime(String pubtime) {
            this.pubtime = pubtime;
        }

        public String getPost_count() {
            return StringParseUtils.nullToEmpty(post_count);
        }

        public void setPost_count(String post_count) {
            this.post_count = post_count;
        }

        public String getFollow_count() {
            return StringParseUtils.nullToEmpty(follow_count);
        }

        public void setFollow_count(String follow_count) {
            this.follow_count = follow_count;
        }

        public String getUin() {
            return StringParseUtils.nullToEmpty(uin);
        }

        public void setUin(String uin) {
            this.uin = uin;
        }

        public itemUsersBean getUser() {
            return user;
        }

        public void setUser(itemUsersBean user) {
            this.user = user;
        }

        public String getVerify() {
            return StringParseUtils.nullToEmpty(verify);
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }

        public String getTopic_type() {
            return StringParseUtils.nullToEmpty(topic_type);
        }

        public void setTopic_type(String topic_type) {
            this.topic_type = topic_type;
        }

        /**
         * Declared below its accessors. Java allows fields anywhere in the class body, so this one
         * behaves like the fields at the top.
         */
        private String topic_type;  //话题类型

        public List<Hot_post> getHot_post() {
            return hot_post;
        }

        public void setHot_post(List<Hot_post> hot_post) {
            this.hot_post = hot_post;
        }

        /**
         * Hot posts of this topic, stored and returned by reference with no null guard, unlike the
         * string fields.
         */
        private List<Hot_post> hot_post;

        /**
         * Creator bean nested two levels deep. An instance needs an enclosing itemTopic_data, and
         * serializing it also writes that topic and its PublishItemInfo.
         */
        @Keep
        public class itemUsersBean implements Serializable {
            private String uin;
            private String logintype;
            private String name;
            private String nickname;
            private String headimgurl;

            /**
             * Explicit no-argument constructor. As an inner class it still takes the enclosing
             * itemTopic_data implicitly.
             */
            public itemUsersBean() {
            }

            public String getUin() {
                return StringParseUtils.nullToEmpty(uin);
            }

            public void setUin(String uin) {
                this.uin = uin;
            }

            public String getLogintype() {
                return StringParseUtils.nullToEmpty(logintype);
            }

            public void setLogintype(String logintype) {
                this.logintype = logintype;
            }

            public String getName() {
                return StringParseUtils.nullToEmpty(name);
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNickname() {
                return StringParseUtils.nullToEmpty(nickname);
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimgurl() {
                return StringParseUtils.nullToEmpty(headimgurl);
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }
        }
    }


    /**
     * User record referenced by Hot_post.user. Its int fields are 0 when never set, and their
     * getters use the same decimal-string round trip as ImageTo.getWidth.
     */
    @Keep
    public class itemUsers implements Serializable {

        private String shanhuid;
        private String uin;      //用户id
        private int gender;            //性别
        private String signature;       //用户签名
        private int status;            //用户状态
        private int actype;             //用户账号类型
        private String nickname;        //用户昵称
        private String headimgurl;      //用户头像
        private String logintype;        //用户登录类型

        public String getShanhuid() {
            return StringParseUtils.nullToEmpty(shanhuid);
        }

        public void setShanhuid(String shanhuid) {
            this.shanhuid = shanhuid;
        }

        public int getGender() {
            return StringParseUtils.parseIntOrZero("" + gender);
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getSignature() {
            return StringParseUtils.nullToEmpty(signature);
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getStatus() {
            return StringParseUtils.parseIntOrZero("" + status);
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getActype() {
            return StringParseUtils.parseIntOrZero("" + actype);
        }

        public void setActype(int actype) {
            this.actype = actype;
        }

        public String getNickname() {
            return StringParseUtils.nullToEmpty(nickname);
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return StringParseUtils.nullToEmpty(headimgurl);
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getLogintype() {
            return StringParseUtils.nullToEmpty(logintype);
        }

        public void setLogintype(String logintype) {
            this.logintype = logintype;
        }

        public String getUin() {
            return StringParseUtils.nullToEmpty(uin);
        }

        public void setUin(String uin) {
            this.uin = uin;
        }

    }


    @Keep
    public class Hot_post implements Serializable {
        private String pid;
        private String content;
        private List<String> image_ids;
        /**
         * A list of string lists, held as stored. Nothing here ties its size to image_ids.
         */
        private List<List<String>> image_tags;
        private String tid;
        private String pubtime;
        private int like_count;
        private int like_status;
        private String uin;
        private itemUsers user;  //用户的信息
        private String comment_id;//评论的id
        private int status;

        /**
         * No-argument constructor. Creating one still needs an enclosing PublishItemInfo, e.g.
         * info.new Hot_post().
         */
        public Hot_post() {
        }

        public String getPid() {
            return StringParseUtils.nullToEmpty(pid);
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getContent() {
            return StringParseUtils.nullToEmpty(content);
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
            return StringParseUtils.nullToEmpty(tid);
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getPubtime() {
            return StringParseUtils.nullToEmpty(pubtime);
        }

        public void setPubtime(String pubtime) {
            this.pubtime = pubtime;
        }

        //获取点赞数
        public int getLike_count() {
            // like_count is an int here, unlike the String like_count in itemTopic_data. The value
            // is rendered as text, e.g. 12 becomes "12", and parsed back by parseIntOrZero.
            return StringParseUtils.parseIntOrZero("" + like_count);
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        //获取喜欢状态
        public int getLike_status() {
            return StringParseUtils.parseIntOrZero("" + like_status);
        }

        public void setLike_status(int like_status) {
            this.like_status = like_status;
        }

        public String getUin() {
            return StringParseUtils.nullToEmpty(uin);
        }

        public void setUin(String uin) {
            this.uin = uin;
        }

        public itemUsers getUser() {
            return user;
        }

        public void setUser(itemUsers user) {
            this.user = user;
        }

        public String getComment_id() {
            return StringParseUtils.nullToEmpty(comment_id);
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public int getStatus() {
            return StringParseUtils.parseIntOrZero("" + status);
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
