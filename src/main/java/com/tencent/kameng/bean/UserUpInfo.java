/*
 * Holds a response whose data is a list of UserDataUpInfo user records. Each record is a flat set
 * of private fields with getter and setter pairs. Every String getter passes its field through
 * StringUtil.nullToEmpty, and every int getter sends the int's decimal text through
 * StringUtil.parseIntSafe, so no record getter returns a raw field. getData returns the stored
 * list itself, so a caller that changes it changes this object.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;

import java.util.List;

@Keep
public class UserUpInfo extends NetResponse {

    /**
     * Null until setData runs; a missing list and an empty list are different states, and callers
     * must handle each one.
     */
    private List<UserDataUpInfo> data;

    public List<UserDataUpInfo> getData() {
        return data;
    }

    public void setData(List<UserDataUpInfo> data) {
        this.data = data;
    }

    /**
     * Static nested, so records can be created without a UserUpInfo instance, unlike the inner
     * entry classes in the search holders.
     */
    @Keep
    public static class UserDataUpInfo {

        /**
         * Fields are in alphabetical order rather than grouped by kind; ints default to 0 and
         * Strings to null when never set.
         */
        private int beliked_count;
        private String created_at;
        private String email;
        private int emoticon_count;
        private int fans_count;
        private int follow_count;
        private int gender;
        private String headimgid;
        private String headimgurl;
        private String id;
        private String last_login_at;
        private String lastmodify_at;
        private int level;
        private int like_count;
        private String logintype;
        private String nickname;
        private String oid;
        private int post_count;
        private int recommend;
        private String signature;
        private int status;
        private int topic_count;
        private String uin;
        private String updated_at;

        /**
         * Writes beliked_count as decimal text (for example 7 gives "7") and parses it back with
         * parseIntSafe. The text is always a valid int literal, negatives included.
         */
        public int getBeliked_count() {
            return StringUtil.parseIntSafe(beliked_count + "");
        }

        public void setBeliked_count(int beliked_count) {
            this.beliked_count = beliked_count;
        }

        /**
         * Unlike Search.getCreated_at in the user search holder, this getter goes through
         * nullToEmpty.
         */
        public String getCreated_at() {
            return StringUtil.nullToEmpty(created_at);
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getEmail() {
            return StringUtil.nullToEmpty(email);
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getEmoticon_count() {
            return StringUtil.parseIntSafe(emoticon_count + "");
        }

        public void setEmoticon_count(int emoticon_count) {
            this.emoticon_count = emoticon_count;
        }

        public int getFans_count() {
            return StringUtil.parseIntSafe(fans_count + "");
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public int getFollow_count() {
            return StringUtil.parseIntSafe(follow_count + "");
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public int getGender() {
            return StringUtil.parseIntSafe(gender + "");
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getHeadimgid() {
            return StringUtil.nullToEmpty(headimgid);
        }

        public void setHeadimgid(String headimgid) {
            this.headimgid = headimgid;
        }

        public String getHeadimgurl() {
            return StringUtil.nullToEmpty(headimgurl);
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        /**
         * id, oid and uin are three separate string fields that get the same nullToEmpty
         * treatment; no code here relates them.
         */
        public String getId() {
            return StringUtil.nullToEmpty(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLast_login_at() {
            return StringUtil.nullToEmpty(last_login_at);
        }

        public void setLast_login_at(String last_login_at) {
            this.last_login_at = last_login_at;
        }

        public String getLastmodify_at() {
            return StringUtil.nullToEmpty(lastmodify_at);
        }

        public void setLastmodify_at(String lastmodify_at) {
            this.lastmodify_at = lastmodify_at;
        }

        /**
         * level, recommend and status are ints like the counters and use the same parseIntSafe
         * round trip.
         */
        public int getLevel() {
            return StringUtil.parseIntSafe(level + "");
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLike_count() {
            return StringUtil.parseIntSafe(like_count + "");
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        /**
         * logintype is a String, not an int, so comparisons against it must use string equality.
         */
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

        public String getOid() {
            return StringUtil.nullToEmpty(oid);
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public int getPost_count() {
            return StringUtil.parseIntSafe(post_count + "");
        }

        public void setPost_count(int post_count) {
            this.post_count = post_count;
        }

        public int getRecommend() {
            return StringUtil.parseIntSafe(recommend + "");
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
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

        public int getTopic_count() {
            return StringUtil.parseIntSafe(topic_count + "");
        }

        public void setTopic_count(int topic_count) {
            this.topic_count = topic_count;
        }

        public String getUin() {
            return StringUtil.nullToEmpty(uin);
        }

        public void setUin(String uin) {
            this.uin = uin;
        }

        /**
         * The last getter follows the same nullToEmpty rule; timestamps stay strings and are never
         * parsed here.
         */
        public String getUpdated_at() {
            return StringUtil.nullToEmpty(updated_at);
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

    }
}
