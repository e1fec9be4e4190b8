/*
 * Runs on the UI thread once a post's details arrive. It copies their follow status, images and
 * comments onto the list item held by PostsDetailsCallback, appends that item to the fragment's
 * posts and saves the list under the "data" key with SpUtil. It then opens ShowImgActivity at
 * position 0 with type "postfabulous".
 */
package com.tencent.kameng.fragment.fabulousfragment;

import android.os.Bundle;

import com.tencent.base.device.SpUtil;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.bean.postsDetailsInfo;
import com.tencent.kameng.helper.ActivityStarter;

class OpenPostImageViewerRunnable implements Runnable {
    final postsDetailsInfo.postsDetailsDataInfo info;
    final PostsDetailsCallback outer;

    OpenPostImageViewerRunnable(PostsDetailsCallback callback, postsDetailsInfo.postsDetailsDataInfo info) {
        this.outer = callback;
        this.info = info;
    }

    public void run() {
        this.outer.info.follow_status = this.info.getFollow_status();
        this.outer.info.images_data = this.info.getImages_data();
        this.outer.info.comment_data = this.info.getComment_data();
        // The item is added to the end of posts, so position 0 is this item only when posts was
        // empty beforehand.
        this.outer.fragment.posts.add(this.outer.info);
        SpUtil.putList(this.outer.fragment.getActivity(), "data", this.outer.fragment.posts);
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putString("type", "postfabulous");
        ActivityStarter.startActivity(this.outer.fragment.getActivity(), ShowImgActivity.class, bundle, "mBundle");
        // Clears the default transition first, then applies the two numeric animation resource ids
        // as they stand to the newly started activity.
        this.outer.fragment.getActivity().overridePendingTransition(0, 0);
        this.outer.fragment.getActivity().overridePendingTransition(17432576, 17432577);
    }
}
