package com.tencent.kameng.comment;

import io.reactivex.Observable;

import com.tencent.kameng.comment.model.pojo.Comment;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommentApi {
    /**
     * 获取评论列表
     *
     * @param targetId      文章id
     * @param source        来源
     * @param oriOrder      排序方式
     * @param cursor        表示翻页的下一页位置
     * @param pageflag      翻页方向
     * @param oriNum        原始评论数
     * @param oriRepNum     原始评论回复数
     * @param hotNum        热评数
     * @param hotRepNum     热评回复数
     * @param openId        当前登录用户id
     * @param accessToken   当前登录用户token
     * @param appId         当前登录appId
     * @param loginType     当前登录类型
     */
    @GET("v1/shanhu/articlecomment")
    Observable<Comment.KamengCommentList> getArticleComments(
            @Query("targetid") String targetId,
            @Query("source") String source,
            @Query("oriorder") String oriOrder,
            @Query("cursor") String cursor,
            @Query("pageflag") String pageflag,
            @Query("orinum") int oriNum,
            @Query("orirepnum") int oriRepNum,
            @Query("hotnum") int hotNum,
            @Query("hotrepnum") int hotRepNum,
            @Query("openid") String openId,
            @Query("access_token") String accessToken,
            @Query("appid") String appId,
            @Query("logintype") int loginType);

    /**
     * 我来评论
     */
    @FormUrlEncoded
    @POST("/v1/shanhu/replyarticle")
    Observable<Comment.KamengPublish> replyArticle(
            @Field("_method") String method,
            @Field("source") String source,
            @Field("code") String code,
            @Field("targetid") String targetId,
            @Field("content") String content,
            @Field("picture") String picture,
            @Field("g_tk") int g_tk,
            @Field("openid") String openId,
            @Field("access_token") String accessToken,
            @Field("appid") String appId,
            @Field("logintype") int loginType);

    /**
     * 评论回复
     */
    @FormUrlEncoded
    @POST("/v1/shanhu/replycomment")
    Observable<Comment.KamengPublish> replyComment(
            @Field("commentid") String commentId,
            @Field("_method") String method,
            @Field("source") String source,
            @Field("code") String code,
            @Field("targetid") String targetId,
            @Field("content") String content,
            @Field("r_uin") String rUin,
            @Field("picture") String picture,
            @Field("g_tk") int g_tk,
            @Field("openid") String openId,
            @Field("access_token") String accessToken,
            @Field("appid") String appId,
            @Field("logintype") int loginType);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("/v1/shanhu/likecomment")
    Observable<Comment.KamengPraise> likeComment(
            @Field("commentid") String commentId,
            @Field("_method") String method,
            @Field("source") String source,
            @Field("targetid") String targetId,
            @Field("deviceid") String deviceId,
            @Field("logintype") int loginType,
            @Field("g_tk") int g_tk,
            @Field("openid") String openId,
            @Field("access_token") String accessToken,
            @Field("appid") String appId,
            @Field("uptype") int upType);

    /**
     * 回复列表
     *
     * @param rootId        原始评论id
     * @param source        来源
     * @param cursor        表示翻页的下一页位置
     * @param pageflag      翻页方向
     * @param reqNum        每次返回个数
     * @param targetId      文章id
     * @param openId        当前登录用户id
     * @param accessToken   当前登录用户token
     * @param appId         当前登录appId
     * @param loginType     当前登录类型
     */
    @GET(value = "v1/shanhu/commentreply")
    Observable<Comment.KamengReplyList> getCommentReplies(
            @Query("rootid") String rootId,
            @Query("source") String source,
            @Query("cursor") String cursor,
            @Query("pageflag") String pageflag,
            @Query("reqnum") int reqNum,
            @Query("targetid") String targetId,
            @Query("openid") String openId,
            @Query("access_token") String accessToken,
            @Query("appid") String appId,
            @Query("logintype") int loginType);

    /**
     * 获取用户信息
     *
     * @param source            来源
     * @param openId            当前登录用户id
     * @param accessToken       当前登录用户token
     * @param appId             当前登录appId
     * @param loginType         当前登录类型
     */
    @GET(value = "/user/0")
    Observable<Comment.User> getUserInfo(
            @Query("source") String source,
            @Query("openid") String openId,
            @Query("access_token") String accessToken,
            @Query("appid") String appId,
            @Query("logintype") int loginType);
}
