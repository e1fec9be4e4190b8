/*
 * Retry hook set on the list after a later page failed for lack of network; reload repeats the
 * same keyword and page through the originating callback.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class SearchFailureRetryListener implements OnNetWorkErrorListener {
    final ShowSearchFailureRunnable parent;

    SearchFailureRetryListener(ShowSearchFailureRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void reload() {
        parent.parent.fragment.loadSearchUsers(parent.parent.keyword, parent.parent.page);
    }
}
