/*
 * Binds hot-topic rows on the discovery screen. For each topic it shows the name and post count,
 * then builds one inflated card per hot post with the image, the author and a rank badge for the
 * first three. The cards go to a horizontal slide view. Each card gets a HotPostClickListener and
 * the slide view a TopicSlideListener, both keyed by row position. Those listeners read hotPkInfo,
 * and the card listener also reads the recommendList that fillRecommendList rebuilds from it on
 * each click.
 */
package com.tencent.kameng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.base.network.NetConfig;
import com.tencent.kameng.R;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.bean.HotPkInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.widget.HorizontalScrollSlideView;
import com.tencent.kameng.widget.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发现界面。单条挑战adapter。
 */

public class TopicAdapter extends BaseLRecyclerAdapter<PublishItemInfo.itemTopic_data> {
    /**
     * Rebuilt by fillRecommendList on each card click, after the click handler empties it, so it
     * holds the posts of one topic at a time.
     */
    List<ItemHomeRecomendInfo> recommendList = new ArrayList<>();
    /**
     * Reused across binds and emptied after each handoff, so one row's cards never carry into the
     * next.
     */
    List<View> contentViews = new ArrayList<View>();//每个条目的ViewList
    /**
     * The response this list came from; FindAdapter fills this adapter from its topic_data, so row
     * positions index that list.
     */
    HotPkInfo.HotPkDataInfo hotPkInfo;

    public TopicAdapter(LRecyclerView recyclerView, HotPkInfo.HotPkDataInfo res) {
        super(recyclerView, R.layout.item_find);
        this.hotPkInfo = res;
    }

    @Override
    protected void bindItem(LRecyclerViewHolder holder, int pos, PublishItemInfo.itemTopic_data item) {
        if (item != null) {
            holder.setText(R.id.find_name, item.getTopic_name());//话题的名称
            holder.setText(R.id.fing_num, item.getPost_count() + "");//话题的帖子数。
            HorizontalScrollSlideView slideView = holder.getHorizontalScrollSlideView(R.id.find_scrollview);
            // A null or empty hot-post list skips the loop, so the slide view gets an empty list.
            if (item.getHot_post() != null && item.getHot_post().size() > 0) {
                for (int i = 0; i < item.getHot_post().size(); i++) {
                    // A "post_exposure" event is sent for every hot post each time the row is
                    // bound, so a row that scrolls back into view reports again.
                    EventParams eventParams = new EventParams();
                    eventParams.put("post_id", item.getHot_post().get(i).getPid());
                    eventParams.put("authoruser_uin", item.getHot_post().get(i).getUin());
                    eventParams.put("from", "hot_topic");
                    eventParams.put("post_title", item.getHot_post().get(i).getContent());
                    eventParams.put("topic_id", item.getTopic_id());
                    eventParams.put("topic_name", item.getTopic_name());
                    if (item.getHot_post() != null && item.getHot_post().get(i).getUser() != null) {
                        eventParams.put("actype", item.getHot_post().get(i).getUser().getActype());
                    }
                    EventReporter.report(KamengApplication.getInstance(), "post_exposure", eventParams);

                    // Each post must have at least one image id; the first one forms the URL.
                    String imgUrl = NetConfig.getStringOrDefault("image_host", "https://images.example") + "/comeon/" + item.getHot_post().get(i).getImage_ids().get(0) + "/446";
                    LinearLayout childView = (LinearLayout) View.inflate(context, R.layout.item_find_chanllenge, null);
                    SimpleDraweeView draweeView = (SimpleDraweeView) childView.findViewById(R.id.find_chanllenge_img);
                    ImageView grade = (ImageView) childView.findViewById(R.id.item_challenge_grade);//排名
                    SimpleDraweeView header = (SimpleDraweeView) childView.findViewById(R.id.find_challenge_head);
                    TextView name = (TextView) childView.findViewById(R.id.find_challenge_name);//用户名称
                    // Without a user, the name and avatar are left as inflated.
                    if (item.getHot_post().get(i).getUser() != null) {
                        name.setText(item.getHot_post().get(i).getUser().getNickname());
                        ImageLoader2.loadImage(header, item.getHot_post().get(i).getUser().getHeadimgurl());//用户头像
                    }
                    ImageLoader2.loadImage(draweeView, imgUrl);
                    // Rank badges: indexes 0, 1 and 2 get first, two and three; later posts hide
                    // the badge.
                    if (i == 0) {
                        grade.setImageResource(R.drawable.first);
                        grade.setVisibility(View.VISIBLE);
                    } else {
                        if (i == 1) {
                            grade.setImageResource(R.drawable.two);
                            grade.setVisibility(View.VISIBLE);
                        } else if (i == 2) {
                            grade.setImageResource(R.drawable.three);
                            grade.setVisibility(View.VISIBLE);
                        } else {
                            grade.setVisibility(View.GONE);
                        }
                    }
                    contentViews.add(childView);
                }
            }
            //HorizontalScrollView中灌入数据
            slideView.setContentViews(contentViews);
            // Cleared right after the handoff; the cards are read back from the slide view's
            // container below.
            contentViews.clear();
            //设置HorizontalScrollView滑动到底部的监听器。
            slideView.setOnSlideBottomListener(new TopicSlideListener(this, pos));
            LinearLayout layout = (LinearLayout) slideView.getContentContainer();
            // Walks the container's children, so j is the card's index; it matches the post index
            // when the container holds the cards in the order given.
            for (int j = 0; j < layout.getChildCount(); j++) {
                LinearLayout totalView = (LinearLayout) layout.getChildAt(j);
                totalView.setOnClickListener(new HotPostClickListener(this, pos, j));
            }
        }
    }

    /**
     * Appends one ItemHomeRecomendInfo per hot post of topic pos, in list order, with j as the
     * last argument, and does not clear recommendList, so the caller must clear it first. Every
     * entry shares the same images_data, comment_data and follow_status maps and the same topic
     * object. pos must be a valid index into topic_data.
     */
    void fillRecommendList(HotPkInfo.HotPkDataInfo hotPkDataInfo, int pos) {
        Map<String, PublishItemInfo.ImageTo> image_tos = hotPkDataInfo.images_data;
        List<PublishItemInfo.Hot_post> hot_posts = hotPkDataInfo.topic_data.get(pos).getHot_post();
        List<PublishItemInfo.itemTopic_data> topic_data1 = hotPkDataInfo.topic_data;
        Map<String, String> comment_datas = hotPkDataInfo.comment_data;
        Map<String, String> follow_status1 = hotPkDataInfo.follow_status;

        for (int j = 0; j < hot_posts.size(); j++) {
            recommendList.add(new ItemHomeRecomendInfo(hot_posts.get(j).getPid(),
                    null, hot_posts.get(j).getContent(), hot_posts.get(j).getImage_ids(),
                    hot_posts.get(j).getImage_tags(), hot_posts.get(j).getTid(), topic_data1.get(pos),
                    hot_posts.get(j).getPubtime(), hot_posts.get(j).getLike_count(),
                    hot_posts.get(j).getLike_status(),
                    hot_posts.get(j).getUin(), hot_posts.get(j).getUser(),
                    false, false, hot_posts.get(j).getComment_id(),
                    hot_posts.get(j).getStatus(), 0, null,
                    null, null, null, follow_status1, image_tos, comment_datas, j));
        }
    }
}
