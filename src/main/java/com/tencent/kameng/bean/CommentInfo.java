/*
 * Models a comment-list network response as nested beans bound by Gson: CommentInfo holds a
 * CommentDataInfo, whose ret list holds one RetBean per entry, and each RetBean groups a
 * CommentBean, a ParentBean, a PostinfoBean and a UserinfoBean under a commentid. Field names
 * serve as the JSON keys, except the two abstractX fields, which map to "abstract". A key missing
 * from the JSON leaves its field at the Java default: null for objects, 0 or false for primitives.
 * Some getters pass values through StringUtil.nullToEmpty or StringUtil.parseIntSafe and others
 * return the stored field as is, so callers must know which kind they are reading.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;
import com.tencent.kameng.publish.bean.PublishItemInfo;

import java.util.List;

@Keep
public class CommentInfo extends NetResponse {

    /**
     * Null when the response has no data object, so check it before reaching into ret.
     */
    private CommentDataInfo data;

    public CommentDataInfo getData() {
        return data;
    }

    public void setData(CommentDataInfo data) {
        this.data = data;
    }

    /**
     * Static, so an instance needs no enclosing CommentInfo.
     */
    @Keep
    public static class CommentDataInfo {
        /**
         * Holds one RetBean per JSON array element, in array order; it is null rather than empty
         * when the key is absent, so null-check it before iterating.
         */
        private List<RetBean> ret;

        public List<RetBean> getRet() {
            return ret;
        }

        public void setRet(List<RetBean> ret) {
            this.ret = ret;
        }

        /**
         * Any of the four sub-objects can be null when its key is missing, and nothing in this
         * class ties its commentid to the commentid inside CommentBean or ParentBean.
         */
        @Keep
        public static class RetBean {

            private CommentBean comment;
            /**
             * Read as raw text with no null handling in its getter.
             */
            private String commentid;
            private ParentBean parent;
            private PostinfoBean postinfo;
            private UserinfoBean userinfo;

            public CommentBean getComment() {
                return comment;
            }

            public void setComment(CommentBean comment) {
                this.comment = comment;
            }

            public String getCommentid() {
                return commentid;
            }

            public void setCommentid(String commentid) {
                this.commentid = commentid;
            }

            public ParentBean getParent() {
                return parent;
            }

            public void setParent(ParentBean parent) {
                this.parent = parent;
            }

            public PostinfoBean getPostinfo() {
                return postinfo;
            }

            public void setPostinfo(PostinfoBean postinfo) {
                this.postinfo = postinfo;
            }

            public UserinfoBean getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(UserinfoBean userinfo) {
                this.userinfo = userinfo;
            }

            /**
             * Only tipstype and tipstime go through StringUtil.nullToEmpty here; every other
             * getter returns the field as stored, so its String values can be null.
             */
            @Keep
            public static class CommentBean {

                @SerializedName("abstract")
                private String abstractX;
                private String tipstype;
                private String tipstime;
                private int appid;
                private String busstype;
                private String commentid;
                private String content;
                private String parent;
                private int repnum;
                private String rootid;
                /**
                 * Held as a long while appid, userid and the counts are int, so a JSON number
                 * beyond the int range still fits here but would not fit those fields.
                 */
                private long targetid;
                /**
                 * Kept as a plain int with no conversion; reading it as seconds or milliseconds is
                 * left to callers.
                 */
                private int time;
                private String title;
                private int up;
                private int userid;

                /**
                 * Unlike most getters in this class, hands the raw value to StringUtil.nullToEmpty
                 * instead of returning it directly.
                 */
                public String getTipstime() {
                    return StringUtil.nullToEmpty(tipstime);
                }

                public void setTipstime(String tipstime) {
                    this.tipstime = tipstime;
                }

                public String getTipstype() {
                    return StringUtil.nullToEmpty(tipstype);
                }

                public void setTipstype(String tipstype) {
                    this.tipstype = tipstype;
                }

                /**
                 * Returns the field unchanged, so it is null when the JSON lacks "abstract".
                 */
                public String getAbstractX() {
                    return abstractX;
                }

                public void setAbstractX(String abstractX) {
                    this.abstractX = abstractX;
                }

                public int getAppid() {
                    return appid;
                }

                public void setAppid(int appid) {
                    this.appid = appid;
                }

                public String getBusstype() {
                    return busstype;
                }

                public void setBusstype(String busstype) {
                    this.busstype = busstype;
                }

                public String getCommentid() {
                    return commentid;
                }

                public void setCommentid(String commentid) {
                    this.commentid = commentid;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                /**
                 * Held as a String, unlike the separate ParentBean object on RetBean; nothing here
                 * relates the two.
                 */
                public String getParent() {
                    return parent;
                }

                public void setParent(String parent) {
                    this.parent = parent;
                }

                public int getRepnum() {
                    return repnum;
                }

                public void setRepnum(int repnum) {
                    this.repnum = repnum;
                }

                public String getRootid() {
                    return rootid;
                }

                public void setRootid(String rootid) {
                    this.rootid = rootid;
                }

                public long getTargetid() {
                    return targetid;
                }

                public void setTargetid(long targetid) {
                    this.targetid = targetid;
                }

                public int getTime() {
                    return time;
                }

                public void setTime(int time) {
                    this.time = time;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getUp() {
                    return up;
                }

                public void setUp(int up) {
                    this.up = up;
                }

                public int getUserid() {
                    return userid;
                }

                public void setUserid(int userid) {
                    this.userid = userid;
                }
            }

            /**
             * Same fields as CommentBean without tipstype and tipstime; every getter returns the
             * raw field, so its String values can come back null.
             */
            @Keep
            public static class ParentBean {

                /**
                 * Same "abstract" key mapping as in CommentBean, needed for the same reserved-word
                 * reason.
                 */
                @SerializedName("abstract")
                private String abstractX;
                private int appid;
                private String busstype;
                private String commentid;
                private String content;
                private String parent;
                private int repnum;
                private String rootid;
                private long targetid;
                private int time;
                private String title;
                private int up;
                private int userid;

                public String getAbstractX() {
                    return abstractX;
                }

                public void setAbstractX(String abstractX) {
                    this.abstractX = abstractX;
                }

                public int getAppid() {
                    return appid;
                }

                public void setAppid(int appid) {
                    this.appid = appid;
                }

                public String getBusstype() {
                    return busstype;
                }

                public void setBusstype(String busstype) {
                    this.busstype = busstype;
                }

                public String getCommentid() {
                    return commentid;
                }

                public void setCommentid(String commentid) {
                    this.commentid = commentid;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getParent() {
                    return parent;
                }

                public void setParent(String parent) {
                    this.parent = parent;
                }

                public int getRepnum() {
                    return repnum;
                }

                public void setRepnum(int repnum) {
                    this.repnum = repnum;
                }

                public String getRootid() {
                    return rootid;
                }

                public void setRootid(String rootid) {
                    this.rootid = rootid;
                }

                public long getTargetid() {
                    return targetid;
                }

                public void setTargetid(long targetid) {
                    this.targetid = targetid;
                }

                public int getTime() {
                    return time;
                }

                public void setTime(int time) {
                    this.time = time;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getUp() {
                    return up;
                }

                public void setUp(int up) {
                    this.up = up;
                }

                public int getUserid() {
                    return userid;
                }

                public void setUserid(int userid) {
                    this.userid = userid;
                }
            }

            /**
             * Its String getters go through StringUtil.nullToEmpty and its int getters through
             * StringUtil.parseIntSafe. The boolean getters and the two list getters return their
             * fields directly, and topic_data and user are read as public fields.
             */
            @Keep
            public static class PostinfoBean {

                /**
                 * The capitalised names CreateTime and UpdateTime must match the JSON keys letter
                 * for letter; renaming them changes which key Gson fills.
                 */
                private String CreateTime;
                private String UpdateTime;
                private String comment_id;
                private String content;
                private boolean deny_child_post;
                /**
                 * The field name, and so the JSON key Gson matches, is spelled deny_commnet; the
                 * accessors keep that spelling, so correcting it in one place alone breaks the
                 * binding.
                 */
                private boolean deny_commnet;
                private int floor;
                private List<String> image_ids;//图片列表
                private List<List<String>> image_tags;//图片+标签列表
                private int like_count;
                private int like_status;
                private String pid;
                private int post_type;
                private String pubtime;
                private int status;
                private String tid;
                private String uin;

                /**
                 * Public and without accessors, unlike the rest of this class; Gson still fills
                 * them by field name, using the nested types declared in PublishItemInfo.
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
                 * Converts the int to decimal text and parses that text with
                 * StringUtil.parseIntSafe, for example floor 12 becomes "12"; the text is always a
                 * plain int literal such as "0" or "-3", because the field is already an int. The
                 * other int getters of this class follow the same pattern.
                 */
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
                 * Returns the stored list reference itself, so changes made through it alter this
                 * bean; it is null when the key is absent.
                 */
                public List<String> getImage_ids() {
                    return image_ids;
                }

                public void setImage_ids(List<String> image_ids) {
                    this.image_ids = image_ids;
                }

                /**
                 * Returns the nested list reference as stored, null when the key is missing, and
                 * nothing here checks that the inner lists share a length.
                 */
                public List<List<String>> getImage_tags() {
                    return image_tags;
                }

                public void setImage_tags(List<List<String>> image_tags) {
                    this.image_tags = image_tags;
                }
            }

            /**
             * All five getters pass their field through StringUtil.nullToEmpty, so callers never
             * receive the raw stored value.
             */
            @Keep
            public static class UserinfoBean {

                private String headimgurl;
                private String logintype;
                private String name;
                private String nickname;
                private String uin;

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

                /**
                 * Separate from PostinfoBean.uin; no code here checks that the two match.
                 */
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
