/*
 * Reload hook that is set on the list after a later page of post results failed for lack of
 * network; it resends the same keyword and page.
 */
package com.tencent.kameng.fragment.searchfragment;

class SearchPostErrorReloadListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final SearchPostErrorRunnable runnable;

    SearchPostErrorReloadListener(SearchPostErrorRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void reload() {
        // A retry happens only once postDataInfo holds a posts list, which
        // SearchPostUpdateRunnable stores whenever a page returns posts.
        if (runnable.callback.fragment.postDataInfo.getPosts_data() != null) {
            runnable.callback.fragment.searchPosts(runnable.callback.keyword, runnable.callback.page);
        }
    }
}
