/*
 * Handles a click on a hot-topic row. It maps the clicked position to an entry of
 * hotPkInfo.topic_data and reports a "topic_detail_view" event with the topic id and name. It then
 * opens ChallengesActivity with the topic id under "tid", using the owning FindAdapter's context.
 */
package com.tencent.kameng.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.kameng.activity.home.ChallengesActivity;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.HotPkInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.publish.bean.PublishItemInfo;

/*点击热门条目
*/
class ChallengeClickListener implements OnRVItemClickListener {
    final FindAdapter owner;
    final HotPkInfo.HotPkDataInfo hotPkInfo;

    ChallengeClickListener(FindAdapter findAdapter, HotPkInfo.HotPkDataInfo hotPkDataInfo) {
        owner = findAdapter;
        this.hotPkInfo = hotPkDataInfo;
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
        // The click position is one ahead of the list index, so position i reads topic_data[i -
        // 1]. Position 0, positions past the end and a null topic_data do nothing.
        if(this.hotPkInfo.topic_data!=null
                && i-1>=0 && this.hotPkInfo.topic_data.size()>i-1){
            PublishItemInfo.itemTopic_data itemTopic_data = this.hotPkInfo.topic_data.get(i-1);
            if(itemTopic_data!=null){
                EventParams eventParams = new EventParams();
                eventParams.put("from","hot_topic");
                eventParams.put("topic_id",itemTopic_data.getTopic_id());
                eventParams.put("topic_name",itemTopic_data.getTopic_name());
                // The event is reported before the screen is started, and only for a non-null
                // topic entry.
                EventReporter.report(KamengApplication.getInstance(),"topic_detail_view",eventParams);
                Bundle bundle = new Bundle();//跳转至话题详情界面
                bundle.putString("tid",  itemTopic_data.getTopic_id());
                ActivityStarter.startActivity(owner.context, ChallengesActivity.class, bundle, "mBundle");
            }
        }
    }
}
