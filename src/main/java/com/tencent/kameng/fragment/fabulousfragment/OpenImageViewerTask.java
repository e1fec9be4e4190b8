/*
 * Opens ShowImgActivity for one post after its details arrive, running on the UI thread. It copies
 * follow status, image data and comment data from the details onto the clicked list item. That
 * item is wrapped in the fragment's cachedComments list and passed to the viewer at position 0.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import android.os.Bundle;

import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.bean.postsDetailsInfo;
import com.tencent.kameng.helper.ActivityStarter;

import java.io.Serializable;

class OpenImageViewerTask implements Runnable {
    final PostDetailCallback parent;
    final postsDetailsInfo.postsDetailsDataInfo data;

    OpenImageViewerTask(PostDetailCallback parent, postsDetailsInfo.postsDetailsDataInfo data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void run() {
        parent.info.follow_status = data.getFollow_status();
        parent.info.images_data = data.getImages_data();
        parent.info.comment_data = data.getComment_data();

        parent.fragment.cachedComments.add(parent.info);
        Bundle rBundle = new Bundle();
        // The cast only succeeds if the runtime class of cachedComments is Serializable.
        rBundle.putSerializable("homechild", (Serializable) parent.fragment.cachedComments);
        rBundle.putInt("position", 0);
        ActivityStarter.startActivity(parent.fragment.getActivity(),
                ShowImgActivity.class, rBundle, "mBundle");
        parent.fragment.getActivity().overridePendingTransition(0, 0);
        parent.fragment.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Emptied after starting the viewer so the next click begins from an empty list.
        parent.fragment.cachedComments.clear();
    }
}
