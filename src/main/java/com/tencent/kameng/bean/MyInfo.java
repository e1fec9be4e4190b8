/*
 * Models a response whose data holds a list of entries, each carrying text fields and two int
 * codes, and each able to point to a nested post record and a sender record. MyInfo extends
 * NetResponse and adds one MyDataInfo; MyDataInfo holds the list of NotifiesBean; each
 * NotifiesBean may reference one PostinfoBean and one SenderinfoBean. Every class in this tree is
 * annotated @Keep and implements Serializable, so the graph can be written with Java serialization
 * as long as the values it references allow it too. String getters route through
 * StringUtil.nullToEmpty and int getters through StringUtil.parseIntSafe, while boolean, object
 * and list getters return the stored value.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;
import com.tencent.kameng.publish.bean.PublishItemInfo;

import java.io.Serializable;
import java.util.List;

@Keep
public class MyInfo extends NetResponse implements Serializable {

    /**
     * Null until setData runs or a value is filled in, and getData returns it without a check, so
     * callers must test it before reading the list.
     */
    private MyDataInfo data;

    public MyDataInfo getData() {
        return data;
    }

    public void setData(MyDataInfo data) {
        this.data = data;
    }

    /**
     * Static nested, so an instance can be created without an enclosing MyInfo.
     */
    @Keep
    public static class MyDataInfo implements Serializable {

        /**
         * The setter stores the caller's list and the getter hands back that same object, so
         * changes made through either reference are seen by both; it stays null until set.
         */
        private List<NotifiesBean> notifies;

        public List<NotifiesBean> getNotifies() {
            return notifies;
        }

        public void setNotifies(List<NotifiesBean> notifies) {
            this.notifies = notifies;
        }

        /**
         * One element of the list; all of its fields start at null, 0 or false until a setter or a
         * reader fills them.
         */
        @Keep
        public static class NotifiesBean implements Serializable {

            private String action;
            private String content;
            private String createtime;
            private String devid;
            private String nid;
            private String pid;
            /**
             * postinfo and senderinfo are nested objects that may be absent; unlike the String
             * fields, their getters add no fallback.
             */
            private PostinfoBean postinfo;
            private String rid;
            private String sid;
            /**
             * status and type are plain ints and read 0 when never set.
             */
            private int status;
            private int type;
            private String updatetime;
            private SenderinfoBean senderinfo;

            public String getAction() {
                // Hands the raw field to StringUtil.nullToEmpty instead of returning it, the
                // pattern every String getter in this file follows; the setter still stores
                // whatever it is given, null included.
                return StringUtil.nullToEmpty(action);
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getContent() {
                return StringUtil.nullToEmpty(content);
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatetime() {
                return StringUtil.nullToEmpty(createtime);
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getDevid() {
                return StringUtil.nullToEmpty(devid);
            }

            public void setDevid(String devid) {
                this.devid = devid;
            }

            public String getNid() {
                return StringUtil.nullToEmpty(nid);
            }

            public void setNid(String nid) {
                this.nid = nid;
            }

            public String getPid() {
                return StringUtil.nullToEmpty(pid);
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            /**
             * Returned unwrapped, so a caller must check for null before calling any PostinfoBean
             * getter on the result.
             */
            public PostinfoBean getPostinfo() {
                return postinfo;
            }

            public void setPostinfo(PostinfoBean postinfo) {
                this.postinfo = postinfo;
            }

            public String getRid() {
                return StringUtil.nullToEmpty(rid);
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public SenderinfoBean getSenderinfo() {
                return senderinfo;
            }

            public void setSenderinfo(SenderinfoBean senderinfo) {
                this.senderinfo = senderinfo;
            }

            public String getSid() {
                return StringUtil.nullToEmpty(sid);
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public int getStatus() {
                // Turns the int into its decimal text and passes that to StringUtil.parseIntSafe;
                // a stored 7 reaches it as "7" and -2 as "-2", so the argument is always a
                // well-formed int literal within range.
                return StringUtil.parseIntSafe(status + "");
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                // Same round trip as getStatus; a type never set reaches parseIntSafe as "0".
                return StringUtil.parseIntSafe(type + "");
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUpdatetime() {
                return StringUtil.nullToEmpty(updatetime);
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            /**
             * Mixed-case field names such as CreateTime beside pubtime are kept exactly as
             * declared; changing their spelling changes the names the class exposes to anything
             * that maps fields by name.
             */
            @Keep
            public static class PostinfoBean implements Serializable {

                private String CreateTime;
                private String UpdateTime;
                private String comment_id;
                private String content;
                private boolean deny_child_post;
                private boolean deny_commnet;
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
                 * topic_data and user are the only public fields in this file and have no
                 * accessors; writing a PostinfoBean with Java serialization requires these two
                 * values, when non-null, to be Serializable as well.
                 */
                public PublishItemInfo.itemTopic_data topic_data;
                public PublishItemInfo.itemUsers user;


                public String getCreateTime() {
                    return StringUtil.nullToEmpty(CreateTime);
                }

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
                 * Both boolean getters return the field directly, so an unset flag reads false.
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

                /**
                 * Stored 12 is passed as "12" to parseIntSafe, matching the int getters of
                 * NotifiesBean.
                 */
                public int getFloor() {
                    return StringUtil.parseIntSafe(floor + "");
                }

                public void setFloor(int floor) {
                    this.floor = floor;
                }

                public int getLike_count() {
                    // Same int-to-text round trip; a like_count never set reaches parseIntSafe as
                    // "0".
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
                 * Both image lists are shared with the caller and may be null; no code here
                 * relates the length of image_tags to that of image_ids.
                 */
                public List<String> getImage_ids() {
                    return image_ids;
                }

                public void setImage_ids(List<String> image_ids) {
                    this.image_ids = image_ids;
                }

                public List<List<String>> getImage_tags() {
                    // Each element is itself a list, so a caller must null-check both the outer
                    // list and every inner one it reads.
                    return image_tags;
                }

                public void setImage_tags(List<List<String>> image_tags) {
                    this.image_tags = image_tags;
                }
            }

            /**
             * Its uin is a separate field from PostinfoBean.uin; nothing here compares or
             * synchronises the two.
             */
            @Keep
            public static class SenderinfoBean implements Serializable {

                private String headimgurl;
                private String logintype;
                private String name;
                private String nickname;
                private String uin;

                public String getHeadimgurl() {
                    // Wrapped with nullToEmpty like every String getter in this class, so callers
                    // get the helper's result rather than the raw field.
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

                public String getName() {
                    return StringUtil.nullToEmpty(name);
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNickname() {
                    return StringUtil.nullToEmpty(nickname);
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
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
