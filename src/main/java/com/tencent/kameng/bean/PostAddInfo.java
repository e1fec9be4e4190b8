/*
 * Models a response whose data carries content, topic and counter fields, a cover image entry
 * bound from three numeric JSON keys, and a small user record. PostAddInfo extends NetResponse and
 * wraps one PostAddDataInfo, which owns the nested CoverImageScalesBean and UserBean. String and
 * int getters of PostAddDataInfo go through StringUtil helpers, while both nested beans return
 * their fields as stored.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;

@Keep
public class PostAddInfo extends NetResponse{

    /**
     * Null until set; getData returns it without a check.
     */
    private PostAddDataInfo data;

    public PostAddDataInfo getData() {
        return data;
    }

    public void setData(PostAddDataInfo data) {
        this.data = data;
    }

    @Keep
    public static class PostAddDataInfo{

        private String content;
        private String cover_image_id;
        /**
         * May be null; its getter adds no fallback, unlike the String fields beside it.
         */
        private CoverImageScalesBean cover_image_scales;
        private int follow_count;
        private int post_count;
        private String pubtime;
        private String topic_id;
        private String topic_name;
        private String uin;
        private UserBean user;

        public String  getContent() {
            // Wrapped with nullToEmpty like every String getter of PostAddDataInfo.
            return StringUtil.nullToEmpty(content);
        }

        public void setContent(String  content) {
            this.content = content;
        }

        public String  getCover_image_id() {
            return StringUtil.nullToEmpty(cover_image_id);
        }

        public void setCover_image_id(String  cover_image_id) {
            this.cover_image_id = cover_image_id;
        }

        public CoverImageScalesBean getCover_image_scales() {
            return cover_image_scales;
        }

        public void setCover_image_scales(CoverImageScalesBean cover_image_scales) {
            this.cover_image_scales = cover_image_scales;
        }

        public int getFollow_count() {
            // follow_count 9 reaches parseIntSafe as "9"; an unset count goes in as "0".
            return StringUtil.parseIntSafe(follow_count + "");
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public int getPost_count() {
            // Same int-to-text round trip as getFollow_count.
            return StringUtil.parseIntSafe(post_count + "");
        }

        public void setPost_count(int post_count) {
            this.post_count = post_count;
        }

        public String  getPubtime() {
            return StringUtil.nullToEmpty(pubtime);
        }

        public void setPubtime(String  pubtime) {
            this.pubtime = pubtime;
        }

        public String  getTopic_id() {
            return StringUtil.nullToEmpty(topic_id);
        }

        public void setTopic_id(String  topic_id) {
            this.topic_id = topic_id;
        }

        public String  getTopic_name() {
            return StringUtil.nullToEmpty(topic_name);
        }

        public void setTopic_name(String  topic_name) {
            this.topic_name = topic_name;
        }

        public String  getUin() {
            return StringUtil.nullToEmpty(uin);
        }

        public void setUin(String  uin) {
            this.uin = uin;
        }

        public UserBean getUser() {
            // Returned unwrapped, so callers check for null before reading the nested user.
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        @Keep
        public static class CoverImageScalesBean {
            // Image URLs keyed by scale size in the JSON payload

            @SerializedName("0")
            private String _$0;
            @SerializedName("200")
            private String _$200;
            @SerializedName("400")
            private String _$400;

            public String get_$0() {
                // Returns the field as is, so a key never filled reads as null, unlike the
                // StringUtil-wrapped getters of PostAddDataInfo.
                return _$0;
            }

            public void set_$0(String _$0) {
                this._$0 = _$0;
            }

            public String get_$200() {
                return _$200;
            }

            public void set_$200(String _$200) {
                this._$200 = _$200;
            }

            public String get_$400() {
                return _$400;
            }

            public void set_$400(String _$400) {
                this._$400 = _$400;
            }
        }

        /**
         * Its getters return fields as stored, so any of the three may read null.
         */
        @Keep
        public static class UserBean {

            private String headimgurl;
            private String nickname;
            private String uin;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUin() {
                // Raw uin, with no nullToEmpty wrapping; compare carefully against the wrapped
                // PostAddDataInfo.getUin.
                return uin;
            }

            public void setUin(String uin) {
                this.uin = uin;
            }
        }
    }
}
