/*
 * Models a challenge-message response: NetResponse extended with a data field whose payload is a
 * list of notifications. Each notification, NotifiesBean, holds action, content, ids, an int type
 * and an int createtime, and nests two records: SenderinfoBean for the sender's profile and
 * PostinfoBean for the post it refers to. Every nested class is static, and every class here is
 * marked @Keep and implements Serializable. NotifiesBean getters return fields as stored, while
 * the two nested beans pass strings through StringUtil.nullToEmpty and ints through
 * StringUtil.parseIntSafe.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;
import com.tencent.kameng.publish.bean.PublishItemInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 挑战赛信息
 */
@Keep
public class MessageChallengeInfo extends NetResponse implements Serializable {

    /**
     * data
     */
    private MessageChallengeDataInfo data;

    /**
     * Returns the payload as stored, or null if it has not been set.
     */
    public MessageChallengeDataInfo getData() {
        return data;
    }

    public void setData(MessageChallengeDataInfo data) {
        this.data = data;
    }

    /**
     * Static nested payload holding only the notification list; it implements Serializable like
     * its parent.
     */
    @Keep
    public static class MessageChallengeDataInfo implements Serializable {


        /**
         * notifies
         */
        private List<NotifiesBean> notifies;

        /**
         * Returns the stored list itself, not a copy; null until set.
         */
        public List<NotifiesBean> getNotifies() {
            return notifies;
        }

        public void setNotifies(List<NotifiesBean> notifies) {
            this.notifies = notifies;
        }

        /**
         * One notification; its getters return each field exactly as stored, so unlike the two
         * beans nested in it, its strings can come back null.
         */
        @Keep
        public static class NotifiesBean implements Serializable {
            private String action;

            private String content;

            /**
             * createtime is an int here, while PostinfoBean keeps CreateTime and pubtime as
             * strings.
             */
            private int createtime;

            private String notify_id;

            private String post_id;

            /**
             * Null until set; nothing in this class creates one.
             */
            private PostinfoBean postinfo;

            private String receiver_id;

            private String sender_id;

            private SenderinfoBean senderinfo;

            /**
             * Stored and returned unchecked; no values are defined for it here.
             */
            private int type;

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public String getNotify_id() {
                return notify_id;
            }

            public void setNotify_id(String notify_id) {
                this.notify_id = notify_id;
            }

            public String getPost_id() {
                return post_id;
            }

            public void setPost_id(String post_id) {
                this.post_id = post_id;
            }

            /**
             * Returns the nested object itself, so edits made on it change this notification.
             */
            public PostinfoBean getPostinfo() {
                return postinfo;
            }

            public void setPostinfo(PostinfoBean postinfo) {
                this.postinfo = postinfo;
            }

            public String getReceiver_id() {
                return receiver_id;
            }

            public void setReceiver_id(String receiver_id) {
                this.receiver_id = receiver_id;
            }

            public String getSender_id() {
                return sender_id;
            }

            public void setSender_id(String sender_id) {
                this.sender_id = sender_id;
            }

            public SenderinfoBean getSenderinfo() {
                return senderinfo;
            }

            public void setSenderinfo(SenderinfoBean senderinfo) {
                this.senderinfo = senderinfo;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Sender profile record, static so it can be built without a NotifiesBean.
             */
            @Keep public static class SenderinfoBean implements Serializable{
                private int gender;

                private String headimgurl;

                private String logintype;

                private String nickname;

                private String signature;

                private String uin;

                /**
                 * Formats gender as decimal text and parses it back with StringUtil.parseIntSafe,
                 * so 1 becomes "1" before parsing; the int getters in PostinfoBean go through the
                 * same path.
                 */
                public int getGender() {
                    return StringUtil.parseIntSafe(gender + "");
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                /**
                 * Every String getter in both nested beans returns its field after
                 * StringUtil.nullToEmpty.
                 */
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
            /**
             * Record of the post a notification points to; it has the same field names as Posts in
             * LikeInfo, except that the comment flag is deny_commnet here and floor is an int
             * rather than a String.
             */
            @Keep public static class PostinfoBean implements Serializable{
                private String CreateTime;

                private String UpdateTime;

                private String comment_id;

                private String content;

                private boolean deny_child_post;

                private boolean deny_commnet;

                /**
                 * Held as an int, so only whole numbers fit; getFloor returns it through the same
                 * int-to-text-to-int path as the other counters.
                 */
                private int floor;

                private int like_count;

                private int like_status;

                private String pid;

                private int post_type;

                private String pubtime;

                private int status;

                private String tid;

                private String uin;


                private List<String> image_ids;

                private List<List<String>> image_tags;

                /**
                 * topic_data and user are public and have no getters or setters in this bean, so
                 * callers read and write them directly.
                 */
                public PublishItemInfo.itemTopic_data topic_data;

                public PublishItemInfo.itemUsers user;

                public String getCreateTime() {
                    return StringUtil.nullToEmpty(CreateTime);
                }

                /**
                 * The setter parameters share the field names, so this. is needed to reach the
                 * field.
                 */
                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public String getUpdateTime() {
                    return StringUtil.nullToEmpty(UpdateTime);
                }

                public void setUpdateTime(String UpdateTime) {
                    this.UpdateTime = UpdateTime;
                }

                public String getComment_id() {
                    return StringUtil.nullToEmpty(comment_id);
                }

                public void setComment_id(String comment_id) {
                    this.comment_id = comment_id;
                }

                public String getContent() {
                    return StringUtil.nullToEmpty(content);
                }

                public void setContent(String content) {
                    this.content = content;
                }

                /**
                 * Boolean flags are returned directly; an unset flag reads as false.
                 */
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

                public int getFloor() {
                    return StringUtil.parseIntSafe(floor + "");
                }

                public void setFloor(int floor) {
                    this.floor = floor;
                }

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

                public String getPid() {
                    return StringUtil.nullToEmpty(pid);
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public int getPost_type() {
                    return StringUtil.parseIntSafe(post_type + "");
                }

                public void setPost_type(int post_type) {
                    this.post_type = post_type;
                }

                public String getPubtime() {
                    return StringUtil.nullToEmpty(pubtime);
                }

                public void setPubtime(String pubtime) {
                    this.pubtime = pubtime;
                }

                public int getStatus() {
                    return StringUtil.parseIntSafe(status + "");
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

                public String getUin() {
                    return StringUtil.nullToEmpty(uin);
                }

                public void setUin(String uin) {
                    this.uin = uin;
                }


                /**
                 * Lists are returned as stored, so unlike the String getters they can be null.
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

                /**
                 * Stores the caller's list by reference, so later changes to it show through
                 * getImage_tags.
                 */
                public void setImage_tags(List<List<String>> image_tags) {
                    this.image_tags = image_tags;
                }
            }

        }
    }
}
