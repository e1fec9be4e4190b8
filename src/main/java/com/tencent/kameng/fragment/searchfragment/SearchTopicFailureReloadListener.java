/*
 * Reload hook set on the list after a later page of topic results came back as an error response;
 * it always resends the same keyword and page.
 */
package com.tencent.kameng.fragment.searchfragment;

class SearchTopicFailureReloadListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final SearchTopicFailureRunnable runnable;

    SearchTopicFailureReloadListener(SearchTopicFailureRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void reload() {
        runnable.callback.fragment.searchTopics(runnable.callback.keyword, runnable.callback.page);
    }
}
