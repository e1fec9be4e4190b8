package com.tencent.kameng.publish.api;

import com.tencent.kameng.publish.bean.PublishInfo;
import com.tencent.kameng.publish.bean.SearchChallengeInf;
import com.tencent.kameng.publish.bean.StickerInfo;
import com.tencent.kameng.publish.bean.UploadInfo;

import d.c.c_2;
import d.c.e;
import d.c.f;
import d.c.l;
import d.c.o;
import d.c.r;
import d.c.t;

import java.util.Map;

import okhttp3.aj;

public interface PublishApi {
    @f(a = "/v1/discovery/paster?")
    d.b_2<StickerInfo> fetchStickers();

    @f(a = "/v1/topic/search?")
    d.b_2<SearchChallengeInf> searchTopics(@t(a = "name") String name, @t(a = "page") int page);

    @o(a = "/v1/topic/newpk?")
    @e
    d.b_2<PublishInfo> createTopic(@c_2(a = "topic_name") String topicName, @c_2(a = "topic_content") String topicContent, @c_2(a = "topic_cover_image") String topicCoverImage, @c_2(a = "content") String content, @c_2(a = "images") String images, @c_2(a = "at_user") String atUser);

    @l
    @o(a = "/v1/image/upload?")
    d.b_2<UploadInfo> uploadImage(@r Map<String, aj> parts);

    @o(a = "/v1/post/new?")
    @e
    d.b_2<PublishInfo> createPost(@c_2(a = "topic_id") String topicId, @c_2(a = "post_type") String postType, @c_2(a = "parent_id") String parentId, @c_2(a = "content") String content, @c_2(a = "images") String images, @c_2(a = "at_user") String atUser);
}
