/*
 * Reload hook that is set on the list after a later page of post results came back as an error
 * response; it resends the same keyword and page.
 */
package com.tencent.kameng.fragment.searchfragment;

class SearchPostFailureReloadListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final SearchPostFailureRunnable runnable;

    SearchPostFailureReloadListener(SearchPostFailureRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void reload() {
        // Nothing is retried until postDataInfo holds a posts list, which is set by
        // SearchPostUpdateRunnable after a page returned posts.
        if (runnable.callback.fragment.postDataInfo.getPosts_data() != null) {
            runnable.callback.fragment.searchPosts(runnable.callback.keyword, runnable.callback.page);
        }
    }
}
