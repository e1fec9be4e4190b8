/*
 * Holds a topic search response. SearcheTopicInfo wraps one SearchTopicDataInfo, which holds an
 * int count, a list of SearchTopic entries and a string list. Each SearchTopic carries topic text,
 * counters, an untyped hot value and a nested UserBean for the topic's user. String getters pass
 * their field through StringUtil.nullToEmpty and int getters send the int's decimal text through
 * StringUtil.parseIntSafe, while object and list getters return the stored reference. SearchTopic
 * and UserBean are non-static inner classes, so a UserBean needs a SearchTopic, which in turn
 * needs a SearchTopicDataInfo.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;

import java.util.List;

@Keep
public class SearcheTopicInfo extends NetResponse {

    /**
     * Null until setData runs; getData does not create a default.
     */
    private SearchTopicDataInfo data;

    public SearchTopicDataInfo getData() {
        return data;
    }

    public void setData(SearchTopicDataInfo data) {
        this.data = data;
    }

    @Keep
    public static class SearchTopicDataInfo {

        /**
         * Unlike the String count in SearchUserInfo, this count is an int and defaults to 0.
         */
        private int count;
        private List<SearchTopic> list;
        private List<String> seg_list;

        /**
         * Turns count into decimal text (for example 25 gives "25") and parses it back with
         * parseIntSafe. The text is always a valid int literal, negatives such as "-1" included.
         */
        public int getCount() {
            return StringUtil.parseIntSafe(count + "");
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<SearchTopic> getList() {
            return list;
        }

        public void setList(List<SearchTopic> list) {
            this.list = list;
        }

        public List<String> getSeg_list() {
            return seg_list;
        }

        public void setSeg_list(List<String> seg_list) {
            this.seg_list = seg_list;
        }


        /**
         * Non-static inner class: outside code builds it as dataInfo.new SearchTopic(), and it
         * keeps a hidden reference to that SearchTopicDataInfo.
         */
        @Keep
        public class SearchTopic {

            private String content;
            private String cover_image_id; // 封面图片
            private int follow_count; // 关注总数
            /**
             * hot is typed Object, so whatever value is stored keeps its runtime type, and callers
             * must check it with instanceof before casting.
             */
            private Object hot;
            private int like_count; //点赞总数
            /**
             * named, post_count and the commented counters are ints that default to 0 when never
             * set.
             */
            private int named;
            private int post_count;
            private String pubtime;

            /**
             * 话题id
             */
            private String topic_id;

            /**
             * 话题名称
             */
            private String topic_name;

            /**
             * 话题类型
             */
            private int topic_type;

            private String uin;
            /**
             * user is returned by reference and stays null until setUser runs, so callers reading
             * its fields must check for null first.
             */
            private UserBean user;

            public String getContent() {
                return StringUtil.nullToEmpty(content);
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCover_image_id() {
                return StringUtil.nullToEmpty(cover_image_id);
            }

            public void setCover_image_id(String cover_image_id) {
                this.cover_image_id = cover_image_id;
            }

            public int getFollow_count() {
                return StringUtil.parseIntSafe(follow_count + "");
            }

            public void setFollow_count(int follow_count) {
                this.follow_count = follow_count;
            }

            public Object getHot() {
                return hot;
            }

            /**
             * Accepts any object, including null, and stores the reference as given.
             */
            public void setHot(Object hot) {
                this.hot = hot;
            }

            public int getLike_count() {
                return StringUtil.parseIntSafe(like_count + "");
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            /**
             * Uses the same int-to-text-and-back path through parseIntSafe as getCount.
             */
            public int getNamed() {
                return StringUtil.parseIntSafe(named + "");
            }

            public void setNamed(int named) {
                this.named = named;
            }

            public int getPost_count() {
                return StringUtil.parseIntSafe(post_count + "");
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

            /**
             * topic_id and topic_name come back through nullToEmpty, like the other string getters
             * in SearchTopic.
             */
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

            /**
             * topic_type is read through parseIntSafe like the counters; no code here interprets
             * its values.
             */
            public int getTopic_type() {
                return StringUtil.parseIntSafe(topic_type + "");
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

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Non-static inner class of SearchTopic, so creating one needs a SearchTopic instance
             * (topic.new UserBean()), which itself needs a SearchTopicDataInfo.
             */
            @Keep
            public class UserBean {

                private int actype;
                private int gender;
                private String headimgurl;
                private String logintype;
                private String nickname;
                private String shanhuid;
                private String signature;
                private int status;
                private String uin;

                /**
                 * actype, gender and status follow the parseIntSafe round trip, while the string
                 * fields use nullToEmpty.
                 */
                public int getActype() {
                    return StringUtil.parseIntSafe(actype + "");
                }

                public void setActype(int actype) {
                    this.actype = actype;
                }

                public int getGender() {
                    return StringUtil.parseIntSafe(gender + "");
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

                public String getShanhuid() {
                    return StringUtil.nullToEmpty(shanhuid);
                }

                public void setShanhuid(String shanhuid) {
                    this.shanhuid = shanhuid;
                }

                public String getSignature() {
                    return StringUtil.nullToEmpty(signature);
                }

                public void setSignature(String signature) {
                    this.signature = signature;
                }

                public int getStatus() {
                    return StringUtil.parseIntSafe(status + "");
                }

                public void setStatus(int status) {
                    this.status = status;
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
