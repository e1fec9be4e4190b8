/*
 * Gives the app one lazily created client for its v1 HTTP API. getService looks up a
 * ServiceProvider in the ServiceRegistry, asks it for a service bound to the base URL with
 * FetchPolicy.IMMEDIATE, creates the ApiService implementation from it and caches that in a static
 * field, so later calls return the same object. ApiService declares endpoints for reports, feeds,
 * topics, search, users and notifications; each method returns a retrofit2.Call that sends nothing
 * until the caller runs execute or enqueue, as ChallengesActivity does with enqueue.
 */
package com.tencent.kameng.api;

import com.tencent.base.component.ServiceRegistry;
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
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * @Description v1版本api接口
 */

public class ApiClient {

    /**
     * Set on the first getService call and shared by every caller for as long as the class stays
     * loaded.
     */
    private static ApiService service;

    public static ApiService getService() {
        // Creation happens once; the base URL is read only here, so later changes to it do not
        // reach the cached service.
        if (service == null) {
            // Requires a ServiceProvider to be registered in the ServiceRegistry before the first
            // call.
            service = ServiceRegistry.getInstance().findComponent(ServiceProvider.class)
                    .getService(com.tencent.base.network.ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
                    .create(ApiService.class);
        }
        return service;
    }

    public interface ApiService {

        /**
         * 上报
         */
        @POST("/v1/report/sayhi")
        @FormUrlEncoded
        retrofit2.Call<PageStartInfo> sayHi(@Field("appver") String appver, @Field("devid") String devid, @Field("apptype") String apptype, @Field("xgtoken") String xgtoken);


        /**
         * 获取apk版本信息
         */
        @GET("v1/report/apkversion?apptype=android")
        retrofit2.Call<ApkVersionInfo> getApkVersion();

        /**
         * 获取表情数据
         */
        @GET("/v1/emoc/list/{tid}")
        retrofit2.Call<HomeExpressionListInfo> getExpressionList(@Path("tid") String tid, @Query("page") int page);

        /**
         * 表情包数据
         */
        @GET("/v1/emoc/baglist?")
        retrofit2.Call<HomeExpressionInfo> getExpressionBag(@Query("page") int page, @Query("type") String type);

        /**
         * 热门pk
         */
        @GET("/v1/discovery/hotpk?")
        retrofit2.Call<HotPkInfo> getHotPk(@Query("page") int page);


        /**
         * 活动
         */
        @GET("/v1/discovery/activity?")
        retrofit2.Call<ActivitiesInfo> getActivities();

        /**
         * 个人中心 详情
         */
        @GET("/v1/my/detail?")
        retrofit2.Call<OtherCenterInfo> getOtherCenter(@Query("uin") String uin);

        /**
         * 个人中心 详情
         */
        @GET("/v1/user/detail?")
        retrofit2.Call<OtherCenterInfo> getUserDetail(@Query("uin") String uin);

        /**
         * 搜索话题
         */
        @GET("/v1/search/topic?")
        retrofit2.Call<SearcheTopicInfo> searchTopics(@Query("query") String query, @Query("page") int page);

        /**
         * 搜索用户
         */
        @GET("/v1/search/user?")
        retrofit2.Call<SearchUserInfo> searchUsers(@Query("query") String query, @Query("page") int page);


        /**
         * 个人中心  作品收集
         */
        @GET("/v1/{person}/post/list?")
        retrofit2.Call<WorkInfo> getUserPosts(@Path("person") String person, @Query("uin") String uin, @Query("type") String type,
                                   @Query("page") int page, @Query("last_pid") String last_pid);

        /**
         * 个人中心  喜欢和赞
         */
        @GET("/v1/{person}/like/post/list?")
        retrofit2.Call<LikeInfo> getLikedPosts(@Path("person") String person, @Query("uin") String uin, @Query("page") int page, @Query("last_pid") String last_pid);


        /**
         * 个人中心  粉丝列表
         */
        @GET("/v1/my/fans/list?")
        retrofit2.Call<FansListInfo> getMyFans(@Query("uin") String uin, @Query("page") int page);

        /**
         * 其他人个人中心  粉丝列表
         */
        @GET("/v1/user/fans/list?")
        retrofit2.Call<FansListInfo> getFansList(@Query("uin") String uin, @Query("page") int page);

        /**
         * 推荐用户
         */
        @GET("/v1/discovery/usermaylike?")
        retrofit2.Call<NoConcernInfo> getRecommendUsers();


        /**
         * 正在上升用户
         */
        @GET("/v1/discovery/userup?")
        retrofit2.Call<UserUpInfo> getUserUp(@Query("type") String type,@Query("page") int page);


        /**
         * 关注列表
         */
        @GET("/v1/my/follow/list?")
        retrofit2.Call<ConcernInfo> getFollowList(@Query("page") int page, @Query("last_uin") String last_uin);

        /**
         * 其他用户关注的列表
         */
        @GET("/v1/user/follow/list?")
        retrofit2.Call<ConcernInfo> getFollowing(@Query("uin") String uin, @Query("page") int page);

        /**
         * 加关注
         * @param recUin
         */
        @POST("/v1/user/follow?")
        @FormUrlEncoded
        retrofit2.Call<ConcernActionInfo> followUser(@Field("recUin") String recUin, @Field("opType") int opType);

        /**
         * 轻点
         * @param pid
         * @param token
         */
        @POST("/v1/user/like/post?")
        @FormUrlEncoded
        retrofit2.Call<FabulousStepInfo> likePost(@Field("type")String token, @Field("pid")String pid);

        /**
         * 轻点
         * @param eid
         * @param token
         */
        @POST("/v1/user/like/emoc?")
        @FormUrlEncoded
        retrofit2.Call<FabulousStepInfo> likeExpression(@Field("type")String token, @Field("eid")String eid);

        /**
         * 举报用户
         * @param uin
         * @param msg
         * @param report_code
         */
        @POST("/v1/informant/user?")
        @FormUrlEncoded
        retrofit2.Call<TrampleInfo> reportUser(@Field("uin")String uin, @Field("msg")String msg, @Field("report_code")int report_code);

        /**
         * 删除作品
         * @param pid
         */
        @POST("/v1/post/del?")
        @FormUrlEncoded
        retrofit2.Call<TrampleInfo> deletePost(@Field("pid")String pid);

        /**
         * 获取 通知列表
         * @param uin
         * @param n_type
         * @param page
         */
        @GET("/v1/notify/list?")
        retrofit2.Call<MyInfo> getNotifyList(@Query("uin") String uin, @Query("n_type") String n_type, @Query("page") int page);


        /**
         * 获取 挑战通知列表
         * @param n_type
         * @param page
         */
        @GET("/v1/notify/list?")
        retrofit2.Call<MessageChallengeInfo> getChallengeNotify(@Query("n_type") String n_type, @Query("page") int page);

        /**
         * 获取 系统通知列表
         * @param n_type
         * @param page
         */
        @GET("/v1/notify/list?")
        retrofit2.Call<SystemInfo> getSystemNotify(@Query("n_type") String n_type, @Query("page") int page);


        /**
         * 获取 点赞通知列表
         * @param n_type
         * @param page
         */
        @GET("/v1/notify/list?")
        retrofit2.Call<GetFabulousInfo> getFabulousNotify(@Query("n_type") String n_type, @Query("page") int page);

        /**
         * 获取 粉丝通知列表
         * @param n_type
         * @param page
         */
        @GET("/v1/notify/list?")
        retrofit2.Call<FansInfo> getFansNotify(@Query("n_type") String n_type, @Query("page") int page);

        /**
         * 获取 新的消息数量
         * @param uin
         */
        @GET("/v1/notify/newcount?")
        retrofit2.Call<MessageTypeInfo> getNewNotifyCount(@Query("uin") String uin);


        /**
         * 话题信息
         * @param tid
         */
        @GET("/v1/topic/detail/{tid}")
        retrofit2.Call<ChallengeInfo> getChallengeDetail(@Path("tid") String tid);


        /**
         * 话题数据
         * @param tid
         * @param type
         * @param page
         */

        @GET("/v1/topic/post/list?")
        retrofit2.Call<ChallengeListInfo> getTopicPosts(@Query("tid") String tid, @Query("load_type") String type, @Query("page") int page, @Query("last_pid") String last_pid, @Query("load_direction") String load_direction);
        /**
         * 推荐数据
         * @param load_type
         * @param last_pid
         * @param load_position
         */
        @GET("/v1/feed/recommend?")
        retrofit2.Call<HomeRecommendInfo> getRecommendFeed(@Query("load_type") String load_type, @Query("last_pid") String last_pid, @Query("load_position") String load_position);

        /**
         * 关注数据
         * @param load_type
         * @param last_pid
         * @param load_position
         */
        @GET("/v1/feed/follow?")
        retrofit2.Call<HomeRecommendInfo> getFollowFeed(@Query("load_type") String load_type, @Query("last_pid") String last_pid, @Query("load_position") String load_position);



        /**
         * 发表话题
         * @param name
         * @param content
         */
        @POST("/v1/topic/add?")
        @FormUrlEncoded
        retrofit2.Call<PostAddInfo> addTopic(@Field("name") String name, @Field("content") String content, @Field("cover_image") String cover_image);

        /**
         * 评论点赞
         * @param msgid
         * @param pageflag
         * @param reqnum
         */
        @GET("/v1/comment/like?")
        retrofit2.Call<FabulousCommentInfo> getCommentLikes(@Query("msgid") String msgid, @Query("pageflag") int pageflag, @Query("reqnum") String reqnum);

        /**
         * 评论回复
         * @param msgid
         * @param pageflag
         * @param reqnum
         */
        @GET("/v1/comment/reply/notify?")
        retrofit2.Call<CommentInfo> getReplyNotify(@Query("msgid") String msgid, @Query("pageflag") int pageflag, @Query("reqnum") String reqnum);


        /**
         * 搜索  作品 热门词
         */
        @GET("/v1/search/hotwords?")
        retrofit2.Call<SearchHotInfo> getHotWords();

        /**
         * 搜索  作品
         * @param query
         * @param page
         */
        @GET("/v1/search/post?")
        retrofit2.Call<SearchPostInfo> searchPosts(@Query("query") String query, @Query("page") int page);

        /**
         * 详情页列表
         * @param pids
         */
        @GET("/v1/posts/details?")
        retrofit2.Call<postsDetailsInfo> getPostDetails(@Query("pids") String pids);

        /**
         * 编辑个人资料
         * @param nickname
         * @param image
         * @param signature
         */
        @POST("/v1/user/modify?")
        @FormUrlEncoded
        retrofit2.Call<EditDataInfo> modifyUser(@Field("nickname") String nickname, @Field("image") String image, @Field("imageurl") String imageurl,
                                     @Field("signature") String signature, @Field("gender") String gender);

    }
}
