/*
 * Opens ChallengesActivity for a topic row when its slide view is scrolled to the end, passing
 * that topic's id under "tid".
 */
package com.tencent.kameng.adapter;

import android.os.Bundle;

import com.tencent.kameng.activity.home.ChallengesActivity;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.widget.HorizontalScrollSlideView;

class TopicSlideListener implements HorizontalScrollSlideView.OnSlideBottomListener {
    final TopicAdapter owner;
    final int position;

    TopicSlideListener(TopicAdapter findAdapter, int i) {
        owner = findAdapter;
        position = i;
    }

    @Override
    public void onSlideBottom() {
        //跳转到话题详情界面
        Bundle bundle = new Bundle();
        // position is read at slide time, so it must still be a valid index into topic_data then.
        bundle.putString("tid", owner.hotPkInfo.topic_data.get(position).getTopic_id());
        ActivityStarter.startActivity(owner.context, ChallengesActivity.class, bundle, "mBundle");
    }
}
