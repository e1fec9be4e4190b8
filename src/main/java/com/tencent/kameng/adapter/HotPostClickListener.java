/*
 * Opens the image viewer for one hot post in a topic row. On click it rebuilds the owning
 * TopicAdapter's recommendList for that topic and stores it with SpUtil under "data". When the
 * index is in range, it reports a "post_detail_view" event for the tapped post. It then starts
 * ShowImgActivity with the post index and a "find" type, followed by a fade transition.
 */
package com.tencent.kameng.adapter;

import android.os.Bundle;
import android.view.View;

import com.tencent.base.device.SpUtil;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.activity.main.MainActivity;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;

import java.util.List;

/*点击热门条目挑战中的一个帖子，跳转至ShowImg页面的条目监听器。*/
class HotPostClickListener implements View.OnClickListener {
    final TopicAdapter owner;
    /**
     * Row index in TopicAdapter, used to pick the topic whose posts are rebuilt.
     */
    final int position;
    /**
     * Child index in the row's slide view. bindItem adds one child per hot post in list order, so
     * this matches the post's index in recommendList.
     */
    final int index;

    HotPostClickListener(TopicAdapter findAdapter, int i, int j) {
        owner = findAdapter;
        position = i;
        index = j;
    }

    @Override
    public void onClick(View v) {
        // Cleared first because fillRecommendList only appends.
        owner.recommendList.clear();
        owner.fillRecommendList(owner.hotPkInfo, position);
        SpUtil.putList(owner.context, "data", owner.recommendList);//更新list

        // owner.context must be a MainActivity, or this cast throws before anything starts.
        MainActivity activity = (MainActivity) owner.context;
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        bundle.putString("type", "find");
        List<ItemHomeRecomendInfo> infoList = owner.recommendList;
        // Only the report is guarded; the activity is started even when the index is out of range.
        if(infoList!=null && index>=0 && infoList.size()>index && infoList.get(index)!=null){
            ItemHomeRecomendInfo itemHomeRecomendInfo = infoList.get(index);
            EventParams eventParams = new EventParams();
            eventParams.put("post_id",itemHomeRecomendInfo.pid);
            eventParams.put("from","hot_topic");
            eventParams.put("authoruser_uin",itemHomeRecomendInfo.uin);
            eventParams.put("post_title",itemHomeRecomendInfo.content);
            if(itemHomeRecomendInfo.topic_data!=null){
                eventParams.put("topic_id",itemHomeRecomendInfo.topic_data.getTopic_id());
                eventParams.put("topic_name",itemHomeRecomendInfo.topic_data.getTopic_name());
            }
            if(itemHomeRecomendInfo.user!=null){
                eventParams.put("actype",itemHomeRecomendInfo.user.getActype());
            }
            EventReporter.report(KamengApplication.getInstance(),"post_detail_view",eventParams);
        }
        ActivityStarter.startActivity(owner.context, ShowImgActivity.class, bundle, "mBundle");
        activity.overridePendingTransition(0, 0);
        // This later call sets the fade-in and fade-out animations for the transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
