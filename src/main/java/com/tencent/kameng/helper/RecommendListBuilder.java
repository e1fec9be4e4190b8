/*
 * Turns post lists from five response types into ItemHomeRecomendInfo entries and appends them to
 * two caller-owned lists, dataBack and dataHistory, which each method fills in parallel. Every
 * entry carries a po position: addRecommendItems numbers a page from 0, appendHomeRecommend
 * continues from the last po in dataHistory, and the other appends start at dataHistory's current
 * size. In addRecommendItems and appendHomeRecommend each post is followed by its hot posts as
 * extra entries sharing the parent's po, unless pLikeList is "concern". Each append method then
 * refreshes the image pager when a context is supplied.
 */
package com.tencent.kameng.helper;

import android.content.Context;

import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.adapter.ShowImgPagerAdapter;
import com.tencent.kameng.bean.ChallengeListInfo;
import com.tencent.kameng.bean.HomeRecommendInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.bean.LikeInfo;
import com.tencent.kameng.bean.SearchPostInfo;
import com.tencent.kameng.bean.WorkInfo;
import com.tencent.kameng.publish.bean.PublishItemInfo;

import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own; the static methods change only the lists, adapter and maps they are
 * given, plus ShowImgActivity.isRefresh.
 */
public class RecommendListBuilder {
    /**
     * Copies the whole page into dataBack first, then in a second pass into dataHistory. A null or
     * empty data adds nothing, but when data has items both lists must be non-null. Example: posts
     * A with two hot posts and B give A/0, hotA1/0, hotA2/0, B/1 in each list.
     */
    public static void addRecommendItems(List<ItemHomeRecomendInfo> data, List<ItemHomeRecomendInfo> dataBack, List<ItemHomeRecomendInfo> dataHistory, String pLikeList, String rec_article_id) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // The main entry copies every field of the source post except the article id,
                // which comes from rec_article_id, and po, which is the index in data.
                dataBack.add(new ItemHomeRecomendInfo(data.get(i).pid, data.get(i).floor, data.get(i).content, data.get(i).image_ids, data.get(i).image_tags, data.get(i).tid,
                        data.get(i).topic_data, data.get(i).pubtime, data.get(i).like_count, data.get(i).like_status, data.get(i).uin, data.get(i).user, data.get(i).deny_child_post, data.get(i).deny_commnet, data.get(i).comment_id, data.get(i).status, data.get(i).post_type, data.get(i).hot_post, data.get(i).hot_post_ids, rec_article_id, data.get(i).seg_list, data.get(i).follow_status, data.get(i).images_data, data.get(i).comment_data, i));
                // equals is called on the literal, so a null pLikeList counts as not "concern" and
                // hot posts are expanded; a null hot_post list is skipped.
                if (data.get(i).hot_post != null && !"concern".equals(pLikeList)) {
                    for (int z = 0; z < data.get(i).hot_post.size(); z++) {
                        // Hot-post entries take their own id, text, images, counters and user, but
                        // floor, hot_post data, article id and seg_list are null, deny flags false
                        // and post_type 0, while topic_data and the follow, image and comment maps
                        // come from the parent.
                        dataBack.add(new ItemHomeRecomendInfo(data.get(i).hot_post.get(z).getPid(), null, data.get(i).hot_post.get(z).getContent(), data.get(i).hot_post.get(z).getImage_ids(), data.get(i).hot_post.get(z).getImage_tags(), data.get(i).hot_post.get(z).getTid(),
                                data.get(i).topic_data, data.get(i).hot_post.get(z).getPubtime(), data.get(i).hot_post.get(z).getLike_count(), data.get(i).hot_post.get(z).getLike_status(), data.get(i).hot_post.get(z).getUin(), data.get(i).hot_post.get(z).getUser(), false, false, data.get(i).hot_post.get(z).getComment_id(), data.get(i).hot_post.get(z).getStatus()
                                , 0, null, null, null, null, data.get(i).follow_status, data.get(i).images_data, data.get(i).comment_data, i));
                    }
                }
            }

            // This pass mirrors the first, except that hot-post entries here get a null topic_data
            // instead of the parent's.
            for (int i = 0; i < data.size(); i++) {
                dataHistory.add(new ItemHomeRecomendInfo(data.get(i).pid, data.get(i).floor, data.get(i).content, data.get(i).image_ids, data.get(i).image_tags, data.get(i).tid,
                        data.get(i).topic_data, data.get(i).pubtime, data.get(i).like_count, data.get(i).like_status, data.get(i).uin, data.get(i).user, data.get(i).deny_child_post, data.get(i).deny_commnet, data.get(i).comment_id, data.get(i).status, data.get(i).post_type, data.get(i).hot_post, data.get(i).hot_post_ids, rec_article_id, data.get(i).seg_list, data.get(i).follow_status, data.get(i).images_data, data.get(i).comment_data, i));
                if (data.get(i).hot_post != null && !"concern".equals(pLikeList)) { //热门帖子
                    for (int z = 0; z < data.get(i).hot_post.size(); z++) {
                        dataHistory.add(new ItemHomeRecomendInfo(data.get(i).hot_post.get(z).getPid(), null, data.get(i).hot_post.get(z).getContent(), data.get(i).hot_post.get(z).getImage_ids(), data.get(i).hot_post.get(z).getImage_tags(), data.get(i).hot_post.get(z).getTid(),
                                null, data.get(i).hot_post.get(z).getPubtime(), data.get(i).hot_post.get(z).getLike_count(), data.get(i).hot_post.get(z).getLike_status(), data.get(i).hot_post.get(z).getUin(), data.get(i).hot_post.get(z).getUser(), false, false, data.get(i).hot_post.get(z).getComment_id(), data.get(i).hot_post.get(z).getStatus()
                                , 0, null, null, null, null, data.get(i).follow_status, data.get(i).images_data, data.get(i).comment_data, i));
                    }
                }
            }
        }
    }

    /**
     * Continues a list with the next page. Unlike addRecommendItems, each post and its hot posts
     * go to dataHistory and then to dataBack before the next post is read, so both lists grow
     * together.
     */
    public static void appendHomeRecommend(HomeRecommendInfo.HomeRecommendDataInfo data, List<ItemHomeRecomendInfo> dataHistory, List<ItemHomeRecomendInfo> dataBack, String pLikeList, ShowImgPagerAdapter showImgPagerAdapter, Context ShowImgActivityContext) {
        // po starts one past the po of dataHistory's last entry, so dataHistory must hold at least
        // one entry or get(-1) throws; a last po of 7 with three posts gives main po 8, 9 and 10.
        int po = dataHistory.get(dataHistory.size() - 1).po + 1;
        // The page-level maps are read once, and the same instances are attached to every entry
        // built below, main and hot alike; getPosts_data must return a non-null list.
        Map<String, PublishItemInfo.ImageTo> image_data = data.getImages_data();
        List<HomeRecommendInfo.HomeRecommendDataInfo.Posts_data> postData = data.getPosts_data();
        Map<String, String> comment_data = data.getComment_data();
        Map<String, String> follow_status = data.getFollow_status();
        for (int i = 0; i < postData.size(); i++) {

            // Main entries keep hot_post and hot_post_ids, but their article id and seg_list are
            // null.
            dataHistory.add(new ItemHomeRecomendInfo(postData.get(i).getPid(), postData.get(i).getFloor(), postData.get(i).getContent(), postData.get(i).getImage_ids(), postData.get(i).getImage_tags(), postData.get(i).getTid(),
                    postData.get(i).getTopic_data(), postData.get(i).getPubtime(), postData.get(i).getLike_count(), postData.get(i).getLike_status(), postData.get(i).getUin(), postData.get(i).getUser(), postData.get(i).isDeny_child_post(), postData.get(i).isDeny_comment(), postData.get(i).getComment_id(), postData.get(i).getStatus(),
                    postData.get(i).getPost_type(), postData.get(i).getHot_post(), postData.get(i).getHot_post_ids(), null, null, follow_status, image_data, comment_data, po + i));

            // Hot posts are expanded only when the list is non-empty and pLikeList is not
            // "concern"; each one shares its parent's po + i.
            if (postData.get(i).getHot_post() != null && postData.get(i).getHot_post().size() > 0) {
                if (!"concern".equals(pLikeList)) {
                    for (int z = 0; z < postData.get(i).getHot_post().size(); z++) {
                        // Here the dataHistory hot entries keep the parent's topic_data, while the
                        // dataBack copies below get null, the reverse of addRecommendItems.
                        dataHistory.add(new ItemHomeRecomendInfo(postData.get(i).getHot_post().get(z).getPid(), null, postData.get(i).getHot_post().get(z).getContent(), postData.get(i).getHot_post().get(z).getImage_ids(),
                                postData.get(i).getHot_post().get(z).getImage_tags(), postData.get(i).getHot_post().get(z).getTid(), postData.get(i).getTopic_data(), postData.get(i).getHot_post().get(z).getPubtime(),
                                postData.get(i).getHot_post().get(z).getLike_count(), postData.get(i).getHot_post().get(z).getLike_status(), postData.get(i).getHot_post().get(z).getUin(),
                                postData.get(i).getHot_post().get(z).getUser(), false, false, postData.get(i).getHot_post().get(z).getComment_id(), postData.get(i).getHot_post().get(z).getStatus()
                                , 0, null, null, null, null, follow_status, image_data, comment_data, po + i));
                    }
                }
            }
            dataBack.add(new ItemHomeRecomendInfo(postData.get(i).getPid(), postData.get(i).getFloor(), postData.get(i).getContent(), postData.get(i).getImage_ids(), postData.get(i).getImage_tags(), postData.get(i).getTid(),
                    postData.get(i).getTopic_data(), postData.get(i).getPubtime(), postData.get(i).getLike_count(), postData.get(i).getLike_status(), postData.get(i).getUin(), postData.get(i).getUser(), postData.get(i).isDeny_child_post(), postData.get(i).isDeny_comment(), postData.get(i).getComment_id(), postData.get(i).getStatus(),
                    postData.get(i).getPost_type(), postData.get(i).getHot_post(), postData.get(i).getHot_post_ids(), null, null, follow_status, image_data, comment_data, po + i));
            if (postData.get(i).getHot_post() != null && postData.get(i).getHot_post().size() > 0) {
                if (!"concern".equals(pLikeList)) {
                    for (int z = 0; z < postData.get(i).getHot_post().size(); z++) {
                        dataBack.add(new ItemHomeRecomendInfo(postData.get(i).getHot_post().get(z).getPid(), null, postData.get(i).getHot_post().get(z).getContent(), postData.get(i).getHot_post().get(z).getImage_ids(),
                                postData.get(i).getHot_post().get(z).getImage_tags(), postData.get(i).getHot_post().get(z).getTid(), null, postData.get(i).getHot_post().get(z).getPubtime(),
                                postData.get(i).getHot_post().get(z).getLike_count(), postData.get(i).getHot_post().get(z).getLike_status(), postData.get(i).getHot_post().get(z).getUin(),
                                postData.get(i).getHot_post().get(z).getUser(), false, false, postData.get(i).getHot_post().get(z).getComment_id(), postData.get(i).getHot_post().get(z).getStatus()
                                , 0, null, null, null, null, follow_status, image_data, comment_data, po + i));
                    }
                }
            }

        }
        // The context is used only as a null check: a null one skips the refresh while the lists
        // stay updated, and a non-null one needs a non-null adapter. isRefresh is cleared first,
        // so it already reads false while the adapter is notified.
        if (ShowImgActivityContext != null) {
            ShowImgActivity.isRefresh = false;
            showImgPagerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Appends challenge posts as identical dataHistory and dataBack entries that keep floor and
     * carry no hot-post data.
     */
    public static void appendChallenge(ChallengeListInfo.ChallengeListDataInfo data, List<ItemHomeRecomendInfo> dataHistory, List<ItemHomeRecomendInfo> dataBack, ShowImgPagerAdapter showImgPagerAdapter, Context ShowImgActivityContext) {
        int po = dataHistory.size();
        Map<String, PublishItemInfo.ImageTo> image_data = data.getImages_data();
        List<ChallengeListInfo.ChallengeListDataInfo.HotPost> postData = data.getPosts();
        Map<String, String> comment_data = data.getComment_data();
        Map<String, String> follow_status = data.getFollow_status();
        for (int i = 0; i < postData.size(); i++) {
            // Only status 100 is kept. po counts over all posts, so skipped ones leave gaps: a
            // size of 10 with statuses 100, 0, 100 gives po 10 and 12.
            if (postData.get(i).getStatus() == 100) {
                dataHistory.add(new ItemHomeRecomendInfo(postData.get(i).getPid(), postData.get(i).getFloor(), postData.get(i).getContent(), postData.get(i).getImage_ids(), postData.get(i).getImage_tags(), postData.get(i).getTid(),
                        postData.get(i).getTopic_data(), postData.get(i).getPubtime(), postData.get(i).getLike_count(), postData.get(i).getLike_status(), postData.get(i).getUin(), postData.get(i).getUser(), postData.get(i).isDeny_child_post(), postData.get(i).isDeny_comment(), postData.get(i).getComment_id(), postData.get(i).getStatus(),
                        postData.get(i).getPost_type(), null, null, null, null, follow_status, image_data, comment_data, po + i));
                dataBack.add(new ItemHomeRecomendInfo(postData.get(i).getPid(), postData.get(i).getFloor(), postData.get(i).getContent(), postData.get(i).getImage_ids(), postData.get(i).getImage_tags(), postData.get(i).getTid(),
                        postData.get(i).getTopic_data(), postData.get(i).getPubtime(), postData.get(i).getLike_count(), postData.get(i).getLike_status(), postData.get(i).getUin(), postData.get(i).getUser(), postData.get(i).isDeny_child_post(), postData.get(i).isDeny_comment(), postData.get(i).getComment_id(), postData.get(i).getStatus(),
                        postData.get(i).getPost_type(), null, null, null, null, follow_status, image_data, comment_data, po + i));
            }
        }
        if (ShowImgActivityContext != null) {
            ShowImgActivity.isRefresh = false;
            showImgPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same status-100 filter and numbering as appendChallenge, but floor is always null,
     * and hot_post and hot_post_ids are copied without being expanded into separate entries.
     */
    public static void appendSearchPosts(SearchPostInfo.SearchPostDataInfo data, List<ItemHomeRecomendInfo> dataHistory, List<ItemHomeRecomendInfo> dataBack, String SearchURL, ShowImgPagerAdapter showImgPagerAdapter, Context ShowImgActivityContext) {
        int po = dataHistory.size();
        Map<String, PublishItemInfo.ImageTo> image_data = data.getImages_data();
        List<SearchPostInfo.SearchPostDataInfo.Posts_data> postData = data.getPosts_data();
        Map<String, String> comment_data = data.getComment_data();
        Map<String, String> follow_status = data.getFollow_status();
        for (int i = 0; i < postData.size(); i++) {
            if (postData.get(i).getStatus() == 100) {
                // Only the dataHistory entry carries SearchURL and the page's seg_list; the
                // dataBack copy below sets both to null.
                dataHistory.add(new ItemHomeRecomendInfo(postData.get(i).getPid(), null, postData.get(i).getContent(), postData.get(i).getImage_ids(), postData.get(i).getImage_tags(), postData.get(i).getTid(),
                        postData.get(i).getTopic_data(), postData.get(i).getPubtime(), postData.get(i).getLike_count(), postData.get(i).getLike_status(), postData.get(i).getUin(), postData.get(i).getUser(), postData.get(i).isDeny_child_post(), postData.get(i).isDeny_comment(), postData.get(i).getComment_id(), postData.get(i).getStatus(),
                        postData.get(i).getPost_type(), postData.get(i).getHot_post(), postData.get(i).getHot_post_ids(), SearchURL, data.getSeg_list(), follow_status, image_data, comment_data, po + i));
                dataBack.add(new ItemHomeRecomendInfo(postData.get(i).getPid(), null, postData.get(i).getContent(), postData.get(i).getImage_ids(), postData.get(i).getImage_tags(), postData.get(i).getTid(),
                        postData.get(i).getTopic_data(), postData.get(i).getPubtime(), postData.get(i).getLike_count(), postData.get(i).getLike_status(), postData.get(i).getUin(), postData.get(i).getUser(), postData.get(i).isDeny_child_post(), postData.get(i).isDeny_comment(), postData.get(i).getComment_id(), postData.get(i).getStatus(),
                        postData.get(i).getPost_type(), postData.get(i).getHot_post(), postData.get(i).getHot_post_ids(), null, null, follow_status, image_data, comment_data, po + i));
            }
        }
        if (ShowImgActivityContext != null) {
            ShowImgActivity.isRefresh = false;
            showImgPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the other appends, this takes follow_status from the caller, writes into it, and
     * attaches that same map to every entry.
     */
    public static void appendWorks(WorkInfo.WorkDataInfo data, List<ItemHomeRecomendInfo> dataHistory, List<ItemHomeRecomendInfo> dataBack, String mitem_TYPE, Map<String, String> follow_status, ShowImgPagerAdapter showImgPagerAdapter, Context ShowImgActivityContext) {
        int po = dataHistory.size();
        Map<String, PublishItemInfo.ImageTo> image_data = data.getImages_data();
        List<WorkInfo.WorkDataInfo.Posts> postData = data.getPosts();
        Map<String, String> comment_data = data.getComment_data();
        // The page's single follow-status string is stored under the key mitem_TYPE and replaces
        // any earlier value for that key.
        follow_status.put(mitem_TYPE, data.getFollow_status());
        for (int i = 0; i < postData.size(); i++) {
            // Statuses 100 and 50 pass; as in appendChallenge, po still counts skipped posts.
            if (postData.get(i).getStatus() == 100 || postData.get(i).getStatus() == 50) {
                // dataHistory keeps the post's floor; the dataBack copy below sets floor to null.
                dataHistory.add(new ItemHomeRecomendInfo(postData.get(i).getPid(), postData.get(i).getFloor(), postData.get(i).getContent(), postData.get(i).getImage_ids(), postData.get(i).getImage_tags(), postData.get(i).getTid(),
                        postData.get(i).getTopic_data(), postData.get(i).getPubtime(), postData.get(i).getLike_count(), postData.get(i).getLike_status(), postData.get(i).getUin(), postData.get(i).getUser(), postData.get(i).isDeny_child_post(), postData.get(i).isDeny_comment(), postData.get(i).getComment_id(), postData.get(i).getStatus(),
                        postData.get(i).getPost_type(), null, null, null, null, follow_status, image_data, comment_data, po + i));
                dataBack.add(new ItemHomeRecomendInfo(postData.get(i).getPid(), null, postData.get(i).getContent(), postData.get(i).getImage_ids(), postData.get(i).getImage_tags(), postData.get(i).getTid(),
                        postData.get(i).getTopic_data(), postData.get(i).getPubtime(), postData.get(i).getLike_count(), postData.get(i).getLike_status(), postData.get(i).getUin(), postData.get(i).getUser(), postData.get(i).isDeny_child_post(), postData.get(i).isDeny_comment(), postData.get(i).getComment_id(), postData.get(i).getStatus(),
                        postData.get(i).getPost_type(), null, null, null, null, follow_status, image_data, comment_data, po + i));
            }
        }
        if (ShowImgActivityContext != null) {
            ShowImgActivity.isRefresh = false;
            showImgPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same status-100 filter and po numbering as appendChallenge and builds dataHistory
     * and dataBack entries with no hot-post data; the dataHistory entry reads the user field
     * directly, while dataBack uses getUser().
     */
    public static void appendLikes(LikeInfo.LikeDataInfo data, List<ItemHomeRecomendInfo> dataHistory, List<ItemHomeRecomendInfo> dataBack, ShowImgPagerAdapter showImgPagerAdapter, Context ShowImgActivityContext) {
        int po = dataHistory.size();
        Map<String, PublishItemInfo.ImageTo> image_data = data.getImages_data();
        List<LikeInfo.LikeDataInfo.Posts> postData = data.getPosts();
        Map<String, String> comment_data = data.getComment_data();
        Map<String, String> follow_status = data.getFollow_status();
        for (int i = 0; i < postData.size(); i++) {
            if (postData.get(i).getStatus() == 100) {
                dataHistory.add(new ItemHomeRecomendInfo(postData.get(i).getPid(), postData.get(i).getFloor(), postData.get(i).getContent(), postData.get(i).getImage_ids(), postData.get(i).getImage_tags(), postData.get(i).getTid(),
                        postData.get(i).getTopic_data(), postData.get(i).getPubtime(), postData.get(i).getLike_count(), postData.get(i).getLike_status(), postData.get(i).getUin(), postData.get(i).user, postData.get(i).isDeny_child_post(), postData.get(i).isDeny_comment(), postData.get(i).getComment_id(), postData.get(i).getStatus(),
                        postData.get(i).getPost_type(), null, null, null, null, follow_status, image_data, comment_data, po + i));
                dataBack.add(new ItemHomeRecomendInfo(postData.get(i).getPid(), postData.get(i).getFloor(), postData.get(i).getContent(), postData.get(i).getImage_ids(), postData.get(i).getImage_tags(), postData.get(i).getTid(),
                        postData.get(i).getTopic_data(), postData.get(i).getPubtime(), postData.get(i).getLike_count(), postData.get(i).getLike_status(), postData.get(i).getUin(), postData.get(i).getUser(), postData.get(i).isDeny_child_post(), postData.get(i).isDeny_comment(), postData.get(i).getComment_id(), postData.get(i).getStatus(),
                        postData.get(i).getPost_type(), null, null, null, null, follow_status, image_data, comment_data, po + i));
            }
        }
        // The refresh follows the same rule as the other appends and is skipped when the context
        // is null.
        if (ShowImgActivityContext != null) {
            ShowImgActivity.isRefresh = false;
            showImgPagerAdapter.notifyDataSetChanged();
        }
    }
}
