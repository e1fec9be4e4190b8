/*
 * Reload action installed on the list after the liked-posts request got an error response. It asks
 * the fragment to load again, starting from the last stored post.
 */
package com.tencent.kameng.fragment.myfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class LikeReloadListener implements OnNetWorkErrorListener {
    final LikeErrorViewTask callback;

    LikeReloadListener(LikeErrorViewTask callback) {
        this.callback = callback;
    }

    @Override
    public void reload() {
        // Nothing happens unless a non-empty page was stored. For example, with stored posts A and
        // B, it loads from B's pid.
        if (callback.callback.fragment.likeData != null) {
            if (callback.callback.fragment.likeData.getPosts() != null) {
                if (callback.callback.fragment.likeData.getPosts().size() > 0) {
                    callback.callback.fragment.loadData(callback.callback.fragment.likeData.getPosts().get((callback.callback.fragment.likeData.getPosts()).size() - 1).getPid());
                }
            }
        }
    }
}
