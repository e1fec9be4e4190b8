/*
 * Reload hook set on the list after a later page of topic results failed for lack of network.
 * Unlike the post version, it repeats the same keyword and page with no precondition.
 */
package com.tencent.kameng.fragment.searchfragment;

class SearchTopicErrorReloadListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final SearchTopicErrorRunnable runnable;

    SearchTopicErrorReloadListener(SearchTopicErrorRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void reload() {
        runnable.callback.fragment.searchTopics(runnable.callback.keyword, runnable.callback.page);
    }
}
