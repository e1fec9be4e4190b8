/*
 * Groups the Serializable data classes that comment API responses are read into, each marked @Keep
 * so minification does not remove it. Responses nest in two layers: a Kameng wrapper carries code
 * and message, and its data field is a BaseResp subclass whose own data holds the payload, so a
 * publish result is read as KamengPublish.data.data. Comment lists carry original and hot comment
 * arrays with counts and the fields first, last and hasnext, while reply lists pair one original
 * comment with its replies.
 */
package com.tencent.kameng.comment.model.pojo;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.Map;

@Keep
public class Comment implements Serializable {


    /**
     * Inner response layer, extended by Publish, Praise, CommentList, ReplyList and User.
     */
    @Keep
    public static class BaseResp implements Serializable {
        /**
         * RespResultConsumer compares these codes with KamengBaseResp.code, not with errCode
         * below; of these constants it uses SUCCESS and KAMENG_OAUTH_ERROR.
         */
        public static final int SUCCESS = 0;
        public static final int KAMENG_OAUTH_ERROR = 401;
        public static final int ERR_OAUTH = 7;
        public static final int ERR_FORBID = 13;
        public static final int ERR_DUPLICATE = 14;
        public static final int ERR_UNREGIST = 15;
        /**
         * Status of the inner layer, separate from the outer KamengBaseResp.code.
         */
        public int errCode;
    }

    @Keep
    public static class KamengBaseResp implements Serializable {
        /**
         * Outer status: 0 counts as success, and 401 makes RespResultConsumer log the user out.
         */
        public int code;
        public String message;
    }

    @Keep
    public static class KamengPublish extends KamengBaseResp {
        /**
         * Inner Publish layer; PublishResultObserver treats a null here, or a null data inside it,
         * as a failed publish.
         */
        public Publish data;
    }

    @Keep
    public static class KamengPraise extends KamengBaseResp {
        public Praise data;
    }

    @Keep
    public static class KamengCommentList extends KamengBaseResp {
        public CommentList data;
    }

    @Keep
    public static class KamengReplyList extends KamengBaseResp {
        public ReplyList data;
    }


    @Keep
    public static class PublishData implements Serializable {
        public String userid;
        public String commentid;
        public String thirdid;
        public String custom;
        public String rootid;
        public String content;
        public String time;
        public String parent;
        public String checktype;
        public UserInfo userinfo;
    }

    @Keep
    public static class PraiseData implements Serializable {
        public long up;
        public long poke;
        public String commentid;

    }

    @Keep
    public static class CommentData implements Serializable {
        public String id;
        public String parent;
        public int isdeleted;
        public int richtype;
        public String rootid;
        public String content;
        public String userid;
        public Address[] address;
        public long time;
        public Location[] location;
        public String jumpdesc;
        public String checkhotscale;
        public String jumpurl;
        public String checkstatus;
        public String up;
        public String repnum;
        public String orireplynum;
        public String pokenum;
        public String puserid;
        public String targetid;
    }

    @Keep
    public static class Info implements Serializable {
        public long time;
    }

    @Keep
    public static class UserInfo implements Serializable {
        public String userid;
        public String nick;
        public String head;
    }

    @Keep
    public static class Location implements Serializable {
        public String lat;
        public String lng;
    }

    @Keep
    public static class Address implements Serializable {
        public String locationname;
        public String locationaddress;

    }

    @Keep
    public static class TargetInfo implements Serializable {

        public String topicids;
        public String city;
        public String checktype;
        public String checkstatus;
        public String commentnum;

    }

    @Keep
    public static class WBUserInfo implements Serializable {

    }

    @Keep
    public static class CommentListData implements Serializable {
        public String targetid;
        public TargetInfo targetInfo;
        public long oritotal;
        public long oriretnum;
        public long orireqnum;
        public long hottotal;
        public long hotretnum;
        public long hotreqnum;
        public String first;
        public String last;
        public boolean hasnext;
        /**
         * User profiles shipped with the page under string keys, next to the arrays of original
         * and hot comments.
         */
        public Map<String, UserInfo> userInfo;
        public CommentData[] oriCommList;
        public CommentData[] hotCommList;
        /**
         * Reply arrays grouped under string keys, unlike ReplyListData, where the replies are one
         * flat array beside a single oriComment.
         */
        public Map<String, CommentData[]> repCommList;
    }

    @Keep
    public static class ReplyListData implements Serializable {
        public String targetid;
        public TargetInfo targetInfo;
        public long oritotal;
        public long oriretnum;
        public long orireqnum;
        public long hottotal;
        public long hotretnum;
        public long hotreqnum;
        public String first;
        public String last;
        public boolean hasnext;
        public Map<String, UserInfo> userInfo;
        public CommentData oriComment;
        public CommentData[] repCommList;
    }


    @Keep
    public static class Publish extends BaseResp {
        public PublishData data;
        public Info info;
    }

    @Keep
    public static class Praise extends BaseResp {
        public PraiseData data;
    }

    @Keep
    public static class CommentList extends BaseResp {
        public CommentListData data;
    }

    @Keep
    public static class ReplyList extends BaseResp {
        public ReplyListData data;
    }

    /**
     * Payload of the user info request in CommentIdManager; its data.userid becomes the comment
     * id.
     */
    @Keep
    public static class User extends BaseResp {
        public UserInfo data;
    }


}
