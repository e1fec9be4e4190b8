/*
 * Opens the image viewer for a post fetched from the comment screen. It copies follow status,
 * images and comments into the callback's feed item, adds it to the activity's pendingItems list,
 * stores that list under the key data with SpUtil, then starts ShowImgActivity at position 0 with
 * type comment.
 */
package com.tencent.kameng.activity.message;

import android.os.Bundle;

import com.tencent.base.device.SpUtil;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.bean.postsDetailsInfo;
import com.tencent.kameng.helper.ActivityStarter;

class CommentPostOpener implements Runnable {
    final postsDetailsInfo.postsDetailsDataInfo data;
    final CommentPostCallback callback;

     CommentPostOpener(CommentPostCallback commentPostCallback, postsDetailsInfo.postsDetailsDataInfo postsdetailsdatainfo) {
        this.callback = commentPostCallback;
        this.data = postsdetailsdatainfo;
    }

    @Override
    public void run() {
        this.callback.info.follow_status = this.data.getFollow_status();
        this.callback.info.images_data = this.data.getImages_data();
        this.callback.info.comment_data = this.data.getComment_data();
        this.callback.activity.pendingItems.add(this.callback.info);
        // The bundle holds only position and type; the item itself is written only to this stored
        // list, so this must come before startActivity.
        SpUtil.putList(this.callback.activity, "data", this.callback.activity.pendingItems);
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putString("type", "comment");
        ActivityStarter.startActivity(this.callback.activity, ShowImgActivity.class, bundle,"mBundle");
        // Clearing afterwards leaves pendingItems empty for the next open, so each stored list
        // holds just one post provided it started empty.
        this.callback.activity.pendingItems.clear();
    }
}
