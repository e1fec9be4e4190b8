/*
 * Retry action for the list after a like-page request fails for lack of network. It asks
 * LikeFragment to load again, starting from the pid of the last post in the saved likeData.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.tencent.kameng.bean.LikeInfo;

class LikeErrorReloadListener implements OnNetWorkErrorListener {
    final LikeErrorRunnable runnable;

    LikeErrorReloadListener(LikeErrorRunnable likeErrorRunnable) {
        this.runnable = likeErrorRunnable;
    }

    @Override
    public void reload() {
        // With no saved likeData or no posts, reload does nothing. With 10 saved posts, it uses
        // the pid at index 9.
        if (!(this.runnable.callback.fragment.likeData == null || this.runnable.callback.fragment.likeData.getPosts() == null || this.runnable.callback.fragment.likeData.getPosts().size() <= 0)) {
            this.runnable.callback.fragment.loadPosts(((LikeInfo.LikeDataInfo.Posts) this.runnable.callback.fragment.likeData.getPosts().get(this.runnable.callback.fragment.likeData.getPosts().size() - 1)).getPid());
        }
    }
}
