/*
 * Fills the challenge header from a topic that ChallengeCallback has already checked for topic and
 * user. It stores the data on the activity, sets the name, description, post count and the topic
 * user's nickname, and loads the cover image sharp in headImg and blurred in two other views.
 */
package com.tencent.kameng.activity.home;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.base.network.NetConfig;
import com.tencent.kameng.R;
import com.tencent.kameng.bean.ChallengeInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

/**
 * 挑战用例
 */
class ShowChallengeTask implements Runnable {

    final ChallengeCallback owner;
    final ChallengeInfo.ChallengeDataInfo data;

    ShowChallengeTask(ChallengeCallback owner, ChallengeInfo.ChallengeDataInfo data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        owner.activity.challengeData = data;
        owner.activity.challengeName.setText(data.getTopic().getTopic_name());
        // A description that is exactly empty collapses the header to headerHeight and hides the
        // divider and the description; any other value is shown after the dec string and a space.
        if ("".equals(data.getTopic().getContent())) {
            ViewGroup.LayoutParams lp = owner.activity.headLayout.getLayoutParams();
            lp.height = owner.activity.headerHeight;
            owner.activity.headLayout.setLayoutParams(lp);
            owner.activity.divider.setVisibility(View.GONE);
            owner.activity.descView.setVisibility(View.GONE);
        } else {
            owner.activity.descView.setText(owner.activity.getResources().getString(R.string.dec) + " " + data.getTopic().getContent());
        }
        // Appending "" turns the count into a String for setText.
        owner.activity.postCount.setText(data.getTopic().getPost_count() + "");
        owner.activity.peopleCount.setText(data.getTopic().getUser().getNickname());
        // URL = configured image_host (or its built-in default) + "/comeon/" + cover image id +
        // "/0"; for example, id 42 gives host/comeon/42/0.
        String imgUrl = NetConfig.getStringOrDefault("image_host", "https://images.example") + "/comeon/" + data.getTopic().getCover_image_id() + "/0";
        ImageLoader2.loadImage(owner.activity.headImg, imgUrl);
        // centerImg and challengeGroud reuse this URL with the same two blur arguments of 10.
        ImageLoader2.loadBlurredImage(owner.activity.centerImg, imgUrl, 10, 10);
        owner.activity.imageTv.setText(data.getTopic().getTopic_name());
        ImageLoader2.loadBlurredImage(owner.activity.challengeGroud, imgUrl, 10, 10);
    }
}
