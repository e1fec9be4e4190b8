/*
 * Models a network response whose data wraps a list of topic records, each with string ids, a
 * name, content, a cover image id, int counters and codes, timestamps kept as strings, and a
 * nested user profile. The outer type extends NetResponse and adds only data; a record is reached
 * through getData().getList() and then its getters. Every String getter here passes its field
 * through StringUtil.nullToEmpty and every int getter turns its value into decimal text for
 * StringUtil.parseIntSafe, while data, list and user come back as stored and may be null. Unlike
 * the other response types in this package, none of these classes implements Serializable.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;

import java.util.List;

@Keep
public class HomeExpressionInfo extends NetResponse {

    /**
     * Null until setData runs or the object is filled by other means; getData hands it back
     * unchanged, so a caller must check it before calling getList.
     */
    private HomeExpressionDataInfo data;

    public HomeExpressionDataInfo getData() {
        return data;
    }

    public void setData(HomeExpressionDataInfo data) {
        this.data = data;
    }

    @Keep
    public static class HomeExpressionDataInfo {

        /**
         * Stored and returned by reference with no copy and no null replacement; an absent list
         * stays null rather than empty.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record: string ids tid, topic_id and uin, a topic name, content and cover image id,
         * int figures follow_count, hot, like_count and post_count, int codes status, topic_type
         * and verify, time strings, and the author's profile.
         */
        @Keep
        public static class ListBean {

            private String CreateTime;
            private String UpdateTime;
            private String content;
            private String cover_image_id;
            private int follow_count;
            private int hot;
            private int like_count;
            private int post_count;
            private String pubtime;
            private int status;
            private String tid;
            private String topic_id;
            private String topic_name;
            private int topic_type;
            private String uin;
            private UserBean user;
            private int verify;

            public String getCreateTime() {
                return StringUtil.nullToEmpty(CreateTime);
            }

            public void setCreateTime(String createTime) {
                this.CreateTime = createTime;
            }

            public String getUpdateTime() {
                return StringUtil.nullToEmpty(UpdateTime);
            }

            public void setUpdateTime(String updateTime) {
                this.UpdateTime = updateTime;
            }

            public String getContent() {
                return StringUtil.nullToEmpty(content);
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Holds only an id string; turning it into an image is not done in this class.
             */
            public String getCover_image_id() {
                return StringUtil.nullToEmpty(cover_image_id);
            }

            public void setCover_image_id(String cover_image_id) {
                this.cover_image_id = cover_image_id;
            }

            /**
             * Concatenation turns the stored int into its decimal text, e.g. 12 becomes "12" and
             * -3 becomes "-3", and that text goes to StringUtil.parseIntSafe; the text is always a
             * well-formed literal within int range. Every int getter in this class and in UserBean
             * repeats this step.
             */
            public int getFollow_count() {
                return StringUtil.parseIntSafe(follow_count+"");
            }

            public void setFollow_count(int follow_count) {
                this.follow_count = follow_count;
            }

            public int getHot() {
                return StringUtil.parseIntSafe(hot+"");
            }

            public void setHot(int hot) {
                this.hot = hot;
            }

            public int getLike_count() {
                return StringUtil.parseIntSafe(like_count+"");
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public int getPost_count() {
                return StringUtil.parseIntSafe(post_count+"");
            }

            public void setPost_count(int post_count) {
                this.post_count = post_count;
            }

            public String getPubtime() {
                return StringUtil.nullToEmpty(pubtime);
            }

            public void setPubtime(String pubtime) {
                this.pubtime = pubtime;
            }

            public int getStatus() {
                return StringUtil.parseIntSafe(status+"");
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTid() {
                return StringUtil.nullToEmpty(tid);
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getTopic_id() {
                return StringUtil.nullToEmpty(topic_id);
            }

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public String getTopic_name() {
                return StringUtil.nullToEmpty(topic_name);
            }

            public void setTopic_name(String topic_name) {
                this.topic_name = topic_name;
            }

            public int getTopic_type() {
                return StringUtil.parseIntSafe(topic_type+"");
            }

            public void setTopic_type(int topic_type) {
                this.topic_type = topic_type;
            }

            public String getUin() {
                return StringUtil.nullToEmpty(uin);
            }

            public void setUin(String uin) {
                this.uin = uin;
            }

            /**
             * Returns the nested profile as stored, so it is null when the record was built
             * without one; read it only after a null check.
             */
            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public int getVerify() {
                return StringUtil.parseIntSafe(verify+"");
            }

            public void setVerify(int verify) {
                this.verify = verify;
            }

            /**
             * The author's profile: gender as an int, and avatar URL, login type, nickname,
             * signature and uin as strings, each read through StringUtil.nullToEmpty.
             */
            @Keep
            public static class UserBean {

                private int gender;
                private String headimgurl;
                private String logintype;
                private String nickname;
                private String signature;
                private String uin;

                public int getGender() {
                    return StringUtil.parseIntSafe(gender+"");
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public String getHeadimgurl() {
                    return StringUtil.nullToEmpty(headimgurl);
                }

                public void setHeadimgurl(String headimgurl) {
                    this.headimgurl = headimgurl;
                }

                public String getLogintype() {
                    return StringUtil.nullToEmpty(logintype);
                }

                public void setLogintype(String logintype) {
                    this.logintype = logintype;
                }

                public String getNickname() {
                    return StringUtil.nullToEmpty(nickname);
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getSignature() {
                    return StringUtil.nullToEmpty(signature);
                }

                public void setSignature(String signature) {
                    this.signature = signature;
                }

                public String getUin() {
                    return StringUtil.nullToEmpty(uin);
                }

                public void setUin(String uin) {
                    this.uin = uin;
                }
            }
        }
    }
}
