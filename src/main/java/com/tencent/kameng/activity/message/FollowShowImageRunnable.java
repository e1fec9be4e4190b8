/*
 * Copies the fetched follow status, images and comments into the callback's item and appends that
 * item to FollowActivity.items. It then opens ShowImgActivity with the whole list under
 * "homechild" and position 0, with the bundle passed to ActivityStarter under "mBundle".
 */
package com.tencent.kameng.activity.message;

import android.os.Bundle;

import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.bean.postsDetailsInfo;
import com.tencent.kameng.helper.ActivityStarter;

import java.io.Serializable;

class FollowShowImageRunnable implements Runnable {
    final FollowRecommendCallback parent;
    private final postsDetailsInfo.postsDetailsDataInfo info;

    FollowShowImageRunnable(FollowRecommendCallback parent, postsDetailsInfo.postsDetailsDataInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void run() {
        parent.info.follow_status = info.getFollow_status();
        parent.info.images_data = info.getImages_data();
        parent.info.comment_data = info.getComment_data();

        parent.activity.items.add(parent.info);

        Bundle bundle = new Bundle();
        // The cast only succeeds if the runtime class of items is Serializable, for example an
        // ArrayList.
        bundle.putSerializable("homechild", (Serializable) parent.activity.items);
        bundle.putInt("position", 0);
        ActivityStarter.startActivity(parent.activity, ShowImgActivity.class, bundle, "mBundle");

        // The second call replaces the first, so the switch to the viewer fades in and out.
        parent.activity.overridePendingTransition(0, 0);
        parent.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
