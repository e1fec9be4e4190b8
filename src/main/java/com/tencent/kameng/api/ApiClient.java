package com.tencent.kameng.api;

import com.tencent.base.network.HttpClientProvider;
import com.tencent.base.service.ServiceFactory;
import com.tencent.kameng.bean.ActivitiesInfo;
import com.tencent.kameng.bean.ApkVersionInfo;
import com.tencent.kameng.bean.ChallengeInfo;
import com.tencent.kameng.bean.ChallengeListInfo;
import com.tencent.kameng.bean.CommentInfo;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.bean.ConcernInfo;
import com.tencent.kameng.bean.EditDataInfo;
import com.tencent.kameng.bean.FabulousCommentInfo;
import com.tencent.kameng.bean.FabulousStepInfo;
import com.tencent.kameng.bean.FansInfo;
import com.tencent.kameng.bean.FansListInfo;
import com.tencent.kameng.bean.GetFabulousInfo;
import com.tencent.kameng.bean.HomeExpressionInfo;
import com.tencent.kameng.bean.HomeExpressionListInfo;
import com.tencent.kameng.bean.HomeRecommendInfo;
import com.tencent.kameng.bean.HotPkInfo;
import com.tencent.kameng.bean.LikeInfo;
import com.tencent.kameng.bean.MessageChallengeInfo;
import com.tencent.kameng.bean.MessageTypeInfo;
import com.tencent.kameng.bean.MyInfo;
import com.tencent.kameng.bean.NoConcernInfo;
import com.tencent.kameng.bean.OtherCenterInfo;
import com.tencent.kameng.bean.PageStartInfo;
import com.tencent.kameng.bean.PostAddInfo;
import com.tencent.kameng.bean.SearchHotInfo;
import com.tencent.kameng.bean.SearchPostInfo;
import com.tencent.kameng.bean.SearchUserInfo;
import com.tencent.kameng.bean.SearcheTopicInfo;
import com.tencent.kameng.bean.SystemInfo;
import com.tencent.kameng.bean.TrampleInfo;
import com.tencent.kameng.bean.UserUpInfo;
import com.tencent.kameng.bean.WorkInfo;
import com.tencent.kameng.bean.postsDetailsInfo;
import com.tencent.net.config.ApiConfig;
import com.tencent.net.config.Priority;

import d.c.c_2;
import d.c.e;
import d.c.f;
import d.c.o;
import d.c.s;
import d.c.t;

/**
 * @Description v1版本api接口
 */

public class ApiClient {

    private static ApiService service;

    public static ApiService getService() {
        if (service == null) {
            service = ServiceFactory.getInstance().config(ApiConfig.class)
                    .client(HttpClientProvider.get(), Priority.IMMEDIATE)
                    .create(ApiService.class);
        }
        return service;
    }

    public interface ApiService {

        /**
         * 上报
         */
        @o(a = "/v1/report/sayhi")
        @e
        d.b_2<PageStartInfo> sayHi(@c_2(a = "appver") String appver, @c_2(a = "devid") String devid, @c_2(a = "apptype") String apptype, @c_2(a = "xgtoken") String xgtoken);


        /**
         * 获取apk版本信息
         */
        @f(a = "v1/report/apkversion?apptype=android")
        d.b_2<ApkVersionInfo> getApkVersion();

        /**
         * 获取表情数据
         */
        @f(a = "/v1/emoc/list/{tid}")
        d.b_2<HomeExpressionListInfo> getExpressionList(@s(a = "tid") String tid, @t(a = "page") int page);

        /**
         * 表情包数据
         */
        @f(a = "/v1/emoc/baglist?")
        d.b_2<HomeExpressionInfo> getExpressionBag(@t(a = "page") int page, @t(a = "type") String type);

        /**
         * 热门pk
         */
        @f(a = "/v1/discovery/hotpk?")
        d.b_2<HotPkInfo> getHotPk(@t(a = "page") int page);


        /**
         * 活动
         */
        @f(a = "/v1/discovery/activity?")
        d.b_2<ActivitiesInfo> getActivities();

        /**
         * 个人中心 详情
         */
        @f(a = "/v1/my/detail?")
        d.b_2<OtherCenterInfo> getOtherCenter(@t(a = "uin") String uin);

        /**
         * 个人中心 详情
         */
        @f(a = "/v1/user/detail?")
        d.b_2<OtherCenterInfo> getUserDetail(@t(a = "uin") String uin);

        /**
         * 搜索话题
         */
        @f(a = "/v1/search/topic?")
        d.b_2<SearcheTopicInfo> searchTopics(@t(a = "query") String query, @t(a = "page") int page);

        /**
         * 搜索用户
         */
        @f(a = "/v1/search/user?")
        d.b_2<SearchUserInfo> searchUsers(@t(a = "query") String query, @t(a = "page") int page);


        /**
         * 个人中心  作品收集
         */
        @f(a = "/v1/{person}/post/list?")
        d.b_2<WorkInfo> getUserPosts(@s(a = "person") String person, @t(a = "uin") String uin, @t(a = "type") String type,
                                   @t(a = "page") int page, @t(a = "last_pid") String last_pid);

        /**
         * 个人中心  喜欢和赞
         */
        @f(a = "/v1/{person}/like/post/list?")
        d.b_2<LikeInfo> getLikedPosts(@s(a = "person") String person, @t(a = "uin") String uin, @t(a = "page") int page, @t(a = "last_pid") String last_pid);


        /**
         * 个人中心  粉丝列表
         */
        @f(a = "/v1/my/fans/list?")
        d.b_2<FansListInfo> getMyFans(@t(a = "uin") String uin, @t(a = "page") int page);

        /**
         * 其他人个人中心  粉丝列表
         */
        @f(a = "/v1/user/fans/list?")
        d.b_2<FansListInfo> getFansList(@t(a = "uin") String uin, @t(a = "page") int page);

        /**
         * 推荐用户
         */
        @f(a = "/v1/discovery/usermaylike?")
        d.b_2<NoConcernInfo> getRecommendUsers();


        /**
         * 正在上升用户
         */
        @f(a = "/v1/discovery/userup?")
        d.b_2<UserUpInfo> getUserUp(@t(a = "type") String type,@t(a = "page") int page);


        /**
         * 关注列表
         */
        @f(a = "/v1/my/follow/list?")
        d.b_2<ConcernInfo> getFollowList(@t(a = "page") int page, @t(a = "last_uin") String last_uin);

        /**
         * 其他用户关注的列表
         */
        @f(a = "/v1/user/follow/list?")
        d.b_2<ConcernInfo> getFollowing(@t(a = "uin") String uin, @t(a = "page") int page);

        /**
         * 加关注
         * @param recUin
         */
        @o(a = "/v1/user/follow?")
        @e
        d.b_2<ConcernActionInfo> followUser(@c_2(a = "recUin") String recUin, @c_2(a = "opType") int opType);

        /**
         * 轻点
         * @param pid
         * @param token
         */
        @o(a = "/v1/user/like/post?")
        @e
        d.b_2<FabulousStepInfo> likePost(@c_2(a = "type")String token, @c_2(a = "pid")String pid);

        /**
         * 轻点
         * @param eid
         * @param token
         */
        @o(a = "/v1/user/like/emoc?")
        @e
        d.b_2<FabulousStepInfo> likeExpression(@c_2(a = "type")String token, @c_2(a = "eid")String eid);

        /**
         * 举报用户
         * @param uin
         * @param msg
         * @param report_code
         */
        @o(a = "/v1/informant/user?")
        @e
        d.b_2<TrampleInfo> reportUser(@c_2(a = "uin")String uin, @c_2(a = "msg")String msg, @c_2(a = "report_code")int report_code);

        /**
         * 删除作品
         * @param pid
         */
        @o(a = "/v1/post/del?")
        @e
        d.b_2<TrampleInfo> deletePost(@c_2(a = "pid")String pid);

        /**
         * 获取 通知列表
         * @param uin
         * @param n_type
         * @param page
         */
        @f(a = "/v1/notify/list?")
        d.b_2<MyInfo> getNotifyList(@t(a = "uin") String uin, @t(a = "n_type") String n_type, @t(a = "page") int page);


        /**
         * 获取 挑战通知列表
         * @param n_type
         * @param page
         */
        @f(a = "/v1/notify/list?")
        d.b_2<MessageChallengeInfo> getChallengeNotify(@t(a = "n_type") String n_type, @t(a = "page") int page);

        /**
         * 获取 系统通知列表
         * @param n_type
         * @param page
         */
        @f(a = "/v1/notify/list?")
        d.b_2<SystemInfo> getSystemNotify(@t(a = "n_type") String n_type, @t(a = "page") int page);


        /**
         * 获取 点赞通知列表
         * @param n_type
         * @param page
         */
        @f(a = "/v1/notify/list?")
        d.b_2<GetFabulousInfo> getFabulousNotify(@t(a = "n_type") String n_type, @t(a = "page") int page);

        /**
         * 获取 粉丝通知列表
         * @param n_type
         * @param page
         */
        @f(a = "/v1/notify/list?")
        d.b_2<FansInfo> getFansNotify(@t(a = "n_type") String n_type, @t(a = "page") int page);

        /**
         * 获取 新的消息数量
         * @param uin
         */
        @f(a = "/v1/notify/newcount?")
        d.b_2<MessageTypeInfo> getNewNotifyCount(@t(a = "uin") String uin);


        /**
         * 话题信息
         * @param tid
         */
        @f(a = "/v1/topic/detail/{tid}")
        d.b_2<ChallengeInfo> getChallengeDetail(@s(a = "tid") String tid);


        /**
         * 话题数据
         * @param tid
         * @param type
         * @param page
         */

        @f(a = "/v1/topic/post/list?")
        d.b_2<ChallengeListInfo> getTopicPosts(@t(a = "tid") String tid, @t(a = "load_type") String type, @t(a = "page") int page, @t(a = "last_pid") String last_pid, @t(a = "load_direction") String load_direction);
        /**
         * 推荐数据
         * @param load_type
         * @param last_pid
         * @param load_position
         */
        @f(a = "/v1/feed/recommend?")
        d.b_2<HomeRecommendInfo> getRecommendFeed(@t(a = "load_type") String load_type, @t(a = "last_pid") String last_pid, @t(a = "load_position") String load_position);

        /**
         * 关注数据
         * @param load_type
         * @param last_pid
         * @param load_position
         */
        @f(a = "/v1/feed/follow?")
        d.b_2<HomeRecommendInfo> getFollowFeed(@t(a = "load_type") String load_type, @t(a = "last_pid") String last_pid, @t(a = "load_position") String load_position);



        /**
         * 发表话题
         * @param name
         * @param content
         */
        @o(a = "/v1/topic/add?")
        @e
        d.b_2<PostAddInfo> addTopic(@c_2(a = "name") String name, @c_2(a = "content") String content, @c_2(a = "cover_image") String cover_image);

        /**
         * 评论点赞
         * @param msgid
         * @param pageflag
         * @param reqnum
         */
        @f(a = "/v1/comment/like?")
        d.b_2<FabulousCommentInfo> getCommentLikes(@t(a = "msgid") String msgid, @t(a = "pageflag") int pageflag, @t(a = "reqnum") String reqnum);

        /**
         * 评论回复
         * @param msgid
         * @param pageflag
         * @param reqnum
         */
        @f(a = "/v1/comment/reply/notify?")
        d.b_2<CommentInfo> getReplyNotify(@t(a = "msgid") String msgid, @t(a = "pageflag") int pageflag, @t(a = "reqnum") String reqnum);


        /**
         * 搜索  作品 热门词
         */
        @f(a = "/v1/search/hotwords?")
        d.b_2<SearchHotInfo> getHotWords();

        /**
         * 搜索  作品
         * @param query
         * @param page
         */
        @f(a = "/v1/search/post?")
        d.b_2<SearchPostInfo> searchPosts(@t(a = "query") String query, @t(a = "page") int page);

        /**
         * 详情页列表
         * @param pids
         */
        @f(a = "/v1/posts/details?")
        d.b_2<postsDetailsInfo> getPostDetails(@t(a = "pids") String pids);

        /**
         * 编辑个人资料
         * @param nickname
         * @param image
         * @param signature
         */
        @o(a = "/v1/user/modify?")
        @e
        d.b_2<EditDataInfo> modifyUser(@c_2(a = "nickname") String nickname, @c_2(a = "image") String image, @c_2(a = "imageurl") String imageurl,
                                     @c_2(a = "signature") String signature, @c_2(a = "gender") String gender);

    }
}
