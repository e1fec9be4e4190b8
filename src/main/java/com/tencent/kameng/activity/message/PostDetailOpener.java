/*
 * Opens ShowImgActivity for a post fetched through MyRecommendCallback. It merges follow status,
 * images and comments into the callback's feed item, appends it to the activity's items list, and
 * passes that whole list serialized under homechild with start position 0.
 */
package com.tencent.kameng.activity.message;

import android.os.Bundle;

import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.bean.postsDetailsInfo;
import com.tencent.kameng.helper.ActivityStarter;

import java.io.Serializable;

class PostDetailOpener implements Runnable {
    final postsDetailsInfo.postsDetailsDataInfo data;
    final MyRecommendCallback callback;

     PostDetailOpener(MyRecommendCallback myRecommendCallback, postsDetailsInfo.postsDetailsDataInfo postsdetailsdatainfo) {
        this.callback = myRecommendCallback;
        this.data = postsdetailsdatainfo;
    }

    @Override
    public void run() {
        this.callback.info.follow_status = this.data.getFollow_status();
        this.callback.info.images_data = this.data.getImages_data();
        this.callback.info.comment_data = this.data.getComment_data();
        // items is not cleared here, so each open adds one more entry to the list sent to the
        // viewer.
        this.callback.activity.items.add(this.callback.info);
        Bundle bundle = new Bundle();
        // The cast needs items to be a Serializable list implementation, or a ClassCastException
        // is thrown.
        bundle.putSerializable("homechild", (Serializable) this.callback.activity.items);
        // Position 0 points at the first entry, which is the new post only when items was empty
        // before.
        bundle.putInt("position", 0);
        ActivityStarter.startActivity(this.callback.activity, ShowImgActivity.class, bundle, "mBundle");
        this.callback.activity.overridePendingTransition(0, 0);
        // The later call replaces the pending transition set by the first, so these raw animation
        // resource ids are the ones applied.
        this.callback.activity.overridePendingTransition(17432576, 17432577);
    }
}
