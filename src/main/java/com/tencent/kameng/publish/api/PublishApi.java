/*
 * Declares the publishing endpoints for Retrofit: sticker listing, topic search by name and page,
 * multipart image upload, and creation of topics and posts, both sent as URL-encoded form fields.
 * Each method returns an unexecuted Call, so nothing is sent until the caller executes or enqueues
 * it.
 */
package com.tencent.kameng.publish.api;

import com.tencent.kameng.publish.bean.PublishInfo;
import com.tencent.kameng.publish.bean.SearchChallengeInf;
import com.tencent.kameng.publish.bean.StickerInfo;
import com.tencent.kameng.publish.bean.UploadInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import java.util.Map;

import okhttp3.RequestBody;

public interface PublishApi {
    @GET("/v1/discovery/paster?")
    retrofit2.Call<StickerInfo> fetchStickers();

    @GET("/v1/topic/search?")
    retrofit2.Call<SearchChallengeInf> searchTopics(@Query("name") String name, @Query("page") int page);

    @POST("/v1/topic/newpk?")
    @FormUrlEncoded
    retrofit2.Call<PublishInfo> createTopic(@Field("topic_name") String topicName, @Field("topic_content") String topicContent, @Field("topic_cover_image") String topicCoverImage, @Field("content") String content, @Field("images") String images, @Field("at_user") String atUser);

    /**
     * Part names and bodies come wholly from the map the caller builds, so this declaration fixes
     * no upload field names.
     */
    @Multipart
    @POST("/v1/image/upload?")
    retrofit2.Call<UploadInfo> uploadImage(@PartMap Map<String, RequestBody> parts);

    @POST("/v1/post/new?")
    @FormUrlEncoded
    retrofit2.Call<PublishInfo> createPost(@Field("topic_id") String topicId, @Field("post_type") String postType, @Field("parent_id") String parentId, @Field("content") String content, @Field("images") String images, @Field("at_user") String atUser);
}
